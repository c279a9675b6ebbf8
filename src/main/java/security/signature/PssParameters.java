/*
 * Encodes RSASSA-PSS signature parameters as a DER SEQUENCE whose four possible elements carry
 * explicit context tags 0 to 3 for hash, mask generation, salt length and trailer field. The
 * defaults are SHA-1 hashing, MGF1 masking over that same SHA-1 identifier, a salt length of 20
 * and a trailer field of 1. The constructor stores all four values as given, and each comparison
 * against a default happens only when toASN1Primitive is called.
 */
package security.signature;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * RSASSA-PSS parameters. Fields that hold their default values are left out of the encoding.
 */
public class PssParameters extends ASN1Object {
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM = new AlgorithmIdentifier(X509ObjectIdentifiers.id_SHA1,
            DERNull.INSTANCE);
    /**
     * The MGF1 identifier carries the whole default hash identifier as its parameters, so MGF1
     * over any other hash is not equal to this and gets encoded.
     */
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(
            PKCSObjectIdentifiers.id_mgf1,
            DEFAULT_HASH_ALGORITHM);
    public static final ASN1Integer DEFAULT_SALT_LENGTH = new ASN1Integer(
            20L);
    public static final ASN1Integer DEFAULT_TRAILER_FIELD = new ASN1Integer(1L);

    private AlgorithmIdentifier hashAlgorithm;
    private AlgorithmIdentifier maskGenAlgorithm;
    private ASN1Integer saltLength;
    private ASN1Integer trailerField;

    public PssParameters(
            AlgorithmIdentifier hashAlgorithm,
            AlgorithmIdentifier maskGenAlgorithm,
            ASN1Integer saltLength,
            ASN1Integer trailerField) {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.saltLength = saltLength;
        this.trailerField = trailerField;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Fields are added in tag order, so with only a 32 byte salt the result is a one element
        // SEQUENCE holding [2] 32, and with all defaults it is an empty SEQUENCE.
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        if (!this.hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM)) {
            v.add(new DERTaggedObject(true, 0, this.hashAlgorithm));
        }

        if (!this.maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM)) {
            v.add(new DERTaggedObject(true, 1, this.maskGenAlgorithm));
        }

        if (!this.saltLength.equals(DEFAULT_SALT_LENGTH)) {
            v.add(new DERTaggedObject(true, 2, this.saltLength));
        }

        if (!this.trailerField.equals(DEFAULT_TRAILER_FIELD)) {
            v.add(new DERTaggedObject(true, 3, this.trailerField));
        }

        return new DERSequence(v);
    }
}
