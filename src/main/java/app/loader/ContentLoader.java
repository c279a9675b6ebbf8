package app.loader;

import crypto.CipherStreamFactory;

/**
 * Gives the local content server the source that reads a downloaded bundle's files (decrypting
 * them when the bundle is stored encrypted).
 */
public interface ContentLoader {
    CipherStreamFactory getSourceFactory(String bundleId);
}
