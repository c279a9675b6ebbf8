/*
 * Holds a user's account, token and settings data and moves it to and from JSON with Gson, using
 * the keys given in @SerializedName. toJsonString writes only @Expose fields, while fromJsonString
 * parses with a plain Gson that also fills unexposed fields present in the JSON. Assigning
 * tokenExpDate from Kotlin code runs storeTokenTime, which turns a duration into an epoch-second
 * expiry that isLoggedIn checks against. Display name, level and locale come from userExtraFields
 * entries matched by name, ignoring case.
 */
package com.hl.ecosystem.data.user

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfile() :Parcelable {

    @Expose
    @SerializedName("id")
    var userId : String = ""
    @Expose
    @SerializedName("externalId")
    var externalId : String = ""

    @Expose
    @SerializedName("userName")
    lateinit var username: String

    @Expose
    @SerializedName("organisationCode")
    var organisationCode: String? = null

    @Expose
    @SerializedName("firstName")
    lateinit var firstName: String

    @Expose
    @SerializedName("lastName")
    lateinit var lastName: String

    @Expose
    @SerializedName("mailbox")
    var email: String? = null

    @Expose
    lateinit var authToken: String

    @Expose
    @SerializedName("tokenExpirationTime")
    var tokenExpirationTime = 0L

    @Expose
    @SerializedName("locale")
    var locale: String = ""


    @Expose
    @SerializedName("roles")
    var roles: List<String>? = null

    @Expose
    @SerializedName("profileUpdateRequired")
    var profileUpdateRequired: Boolean = false

    @Expose
    @SerializedName("termsAndConditionsAccepted")
    private var termsAndConditionsAccepted: Boolean = false

    @Expose
    @SerializedName("userExtraFields")
    lateinit var userExtraFields: ArrayList<UserExtraFields>


    @Expose
    @SerializedName("firstLoginPasswordReseted")
    var firstLoginPasswordReseted: Boolean = false

    private var newUser: Boolean = false

    @Expose
    @SerializedName("pinCodeEnabled")
    @Deprecated("")
    var pinCodeEnabled: Boolean = false

    var lastUserActivityTime: Long = 0L

    @Expose
    @SerializedName("contentEncryptionEnabled")
    @Deprecated("")
    var encryptionEnabled: Boolean = false

    @Expose
    var isEncryptionEnabled: Boolean = false
        private set

    @Expose
    @SerializedName("forceAuthenticationAtRelaunch")
    @Deprecated("")
    var authForcedEnabled: Boolean = false

    /**
     * True if user is downloading only through WiFi network. False download through all type of network
     */
    @Expose
    var isDownloadOnlyWiFi = false

    @Expose
    var isQuestionnairAvailavle = false
    @Expose
    var pushNotificationsEnabled = false

    @Expose
    @SerializedName("disclaimerAccepted")
    var disclaimerAccepted: Boolean = true

    @Expose
    var deviceTokenUpdated: Boolean = false

    @Expose
    var cleanSP: Boolean = true

    fun getDisplayName(): String {
        // Returns "" when userExtraFields was never set or holds no entry named DisplayName in any
        // letter case.
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals("DisplayName", true) } else null
        return userField?.mValue ?: ""
    }

    fun getDisplayNameSize(): Int {
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals("DisplayName", true) } else null
        // Falls back to 100 when no DisplayName entry exists.
        return userField?.mSize ?: 100
    }

    /**
     * Gson sets the backing field directly when parsing, so this setter and storeTokenTime run
     * only for assignments made in Kotlin.
     */
    @Expose
    @SerializedName("authenticationValidityTimespan")
    var tokenExpDate: String? = null
        set(value) {
            field = value
            this.storeTokenTime()
        }

    // Adds a "days:hours:minutes:seconds" span to tokenExpirationTime and turns it into an expiry time in seconds
    fun storeTokenTime() {
        // A null or empty span leaves tokenExpirationTime unchanged.
        if (!TextUtils.isEmpty(tokenExpDate)) {
            val expDates = (tokenExpDate ?: "").split(":").toTypedArray()
            // Segments are days, hours, minutes and seconds in that order; any fifth or later
            // segment gets multiplier 0, and a non-numeric segment makes toInt throw
            // NumberFormatException.
            for (i in expDates.indices) {
                var multiplier = 0
                when (i) {
                    0 -> multiplier = 24 * 60 * 60
                    1 -> multiplier = 60 * 60
                    2 -> multiplier = 60
                    3 -> multiplier = 1
                }
                // Adds to the current value rather than replacing it. For "1:02:00:30" starting
                // from 0: 86400 + 7200 + 0 + 30 = 93630.
                tokenExpirationTime += expDates[i].toInt() * multiplier
            }
            if (tokenExpirationTime > 0) {
                //make it like timestamp
                Log.d("UserProfile", "tokenExpirationTime: $tokenExpirationTime")
                // Turns the duration into an absolute time in epoch seconds, e.g. 93630 plus the
                // current seconds; a total of 0 or less stays as is.
                tokenExpirationTime += (System.currentTimeMillis() / 1000)
            }
        }
        Log.d("UserProfile", "tokenExpirationTime: $tokenExpirationTime")
    }

    fun getFirstNameValue(): String {
        return if (this::firstName.isInitialized) firstName else ""
    }


    fun getLastNameValue(): String {
        return if (this::lastName.isInitialized) lastName else ""
    }

    val levelValue: String
        get() = getExtraFiledValue("level")

    val localeValue: String
        get() = getExtraFiledValue("locale")


    val isLoggedIn: Boolean
        get() {
            // A tokenExpirationTime of 0 or less means no expiry. Otherwise the token must be more
            // than TOKEN_EXP_TRASHHOLD seconds from expiring: with expiry 1000, now 699 passes
            // (699 < 700) and now 700 fails.
            val logged = !TextUtils.isEmpty(authToken) &&
                    !TextUtils.isEmpty(userId) &&
                    (tokenExpirationTime <= 0 || System.currentTimeMillis() / 1000 < tokenExpirationTime - TOKEN_EXP_TRASHHOLD)
            return logged && active
        }

    @Expose
    var active : Boolean = true

    /**
     * Shares its lookup with getDisplayName: first case-insensitive name match, or "" when nothing
     * matches.
     */
    private fun getExtraFiledValue(key: String): String {
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals(key, true) } else null
        return userField?.mValue ?: ""
    }

    @Expose
    var questionnaireAttempted = false
    @Expose
    var questionnaireComplete = 0
    /**
     * True only at exactly 100.
     */
    val isQuestionnaireCompleted: Boolean get() = questionnaireComplete == 100

    @Expose
    var isAgreementShown = true


    fun toJsonString():String{
        return toJson(this)
    }

    companion object{
        /**
         * Margin in seconds (300) that isLoggedIn subtracts from the expiry time.
         */
        const val TOKEN_EXP_TRASHHOLD = 5 * 60
        const val PREF_USER_PROFILE_KEY = "pref_user_profile"

        private fun parseJSON(userProfile: String): UserProfile {
            val userInfo: UserProfile = GsonBuilder()
                .create()
                .fromJson<UserProfile>(userProfile, UserProfile::class.java)
            return userInfo
        }

        private fun toJson(userProfile: UserProfile):String{
            return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create()
                .toJson(userProfile, object : TypeToken<UserProfile>(){}.type)
        }

        fun fromJsonString(profileString:String?):UserProfile?{
            // Returns null for both null and "" input, so the !! below is reached only with text.
            return if (TextUtils.isEmpty(profileString)){
                null
            } else {
                UserProfile.parseJSON(profileString!!)
            }
        }



        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            // Reads back the single int that writeToParcel writes and returns a new UserProfile
            // holding default values.
            override fun createFromParcel(source: Parcel): UserProfile {
                source.readInt()
                return UserProfile()
            }
            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only this one int and none of the profile fields.
        dest.writeInt(1)
    }
}
