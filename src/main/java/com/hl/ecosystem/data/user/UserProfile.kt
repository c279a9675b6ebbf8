package com.hl.ecosystem.data.user

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import fa.JsonFormatBuilder
import ga.ChildViewManager
import ga.JsonName

class UserProfile() :Parcelable {

    @ChildViewManager
    @JsonName("id")
    var userId : String = ""
    @ChildViewManager
    @JsonName("externalId")
    var externalId : String = ""

    @ChildViewManager
    @JsonName("userName")
    lateinit var username: String

    @ChildViewManager
    @JsonName("organisationCode")
    var organisationCode: String? = null

    @ChildViewManager
    @JsonName("firstName")
    lateinit var firstName: String

    @ChildViewManager
    @JsonName("lastName")
    lateinit var lastName: String

    @ChildViewManager
    @JsonName("mailbox")
    var email: String? = null

    @ChildViewManager
    lateinit var authToken: String

    @ChildViewManager
    @JsonName("tokenExpirationTime")
    var tokenExpirationTime = 0L

    @ChildViewManager
    @JsonName("locale")
    var locale: String = ""


    @ChildViewManager
    @JsonName("roles")
    var roles: List<String>? = null

    @ChildViewManager
    @JsonName("profileUpdateRequired")
    var profileUpdateRequired: Boolean = false

    @ChildViewManager
    @JsonName("termsAndConditionsAccepted")
    private var termsAndConditionsAccepted: Boolean = false

    @ChildViewManager
    @JsonName("userExtraFields")
    lateinit var userExtraFields: ArrayList<UserExtraFields>


    @ChildViewManager
    @JsonName("firstLoginPasswordReseted")
    var firstLoginPasswordReseted: Boolean = false

    private var newUser: Boolean = false

    @ChildViewManager
    @JsonName("pinCodeEnabled")
    @Deprecated("")
    var pinCodeEnabled: Boolean = false

    var lastUserActivityTime: Long = 0L

    @ChildViewManager
    @JsonName("contentEncryptionEnabled")
    @Deprecated("")
    var encryptionEnabled: Boolean = false

    @ChildViewManager
    var isEncryptionEnabled: Boolean = false
        private set

    @ChildViewManager
    @JsonName("forceAuthenticationAtRelaunch")
    @Deprecated("")
    var authForcedEnabled: Boolean = false

    /**
     * True if user is downloading only through WiFi network. False download through all type of network
     */
    @ChildViewManager
    var isDownloadOnlyWiFi = false

    @ChildViewManager
    var isQuestionnairAvailavle = false
    @ChildViewManager
    var pushNotificationsEnabled = false

    @ChildViewManager
    @JsonName("disclaimerAccepted")
    var disclaimerAccepted: Boolean = true

    @ChildViewManager
    var deviceTokenUpdated: Boolean = false

    @ChildViewManager
    var cleanSP: Boolean = true

    fun getDisplayName(): String {
        // Names match case-insensitively and the first match wins. An uninitialized list or no
        // match yields an empty string.
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals("DisplayName", true) } else null
        return userField?.mValue ?: ""
    }

    fun getDisplayNameSize(): Int {
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals("DisplayName", true) } else null
        // Falls back to 100 when there is no DisplayName field or the field list was never set.
        return userField?.mSize ?: 100
    }

    @ChildViewManager
    @JsonName("authenticationValidityTimespan")
    var tokenExpDate: String? = null
        set(value) {
            field = value
            // Every assignment through this setter adds another span to tokenExpirationTime,
            // because storeTokenTime accumulates instead of resetting.
            this.storeTokenTime()
        }

    // Adds a "days:hours:minutes:seconds" span to tokenExpirationTime and turns it into an expiry time in seconds
    fun storeTokenTime() {
        if (!TextUtils.isEmpty(tokenExpDate)) {
            val expDates = (tokenExpDate ?: "").split(":").toTypedArray()
            for (i in expDates.indices) {
                var multiplier = 0
                when (i) {
                    0 -> multiplier = 24 * 60 * 60
                    1 -> multiplier = 60 * 60
                    2 -> multiplier = 60
                    3 -> multiplier = 1
                }
                // Each part is scaled by its position. For example, "1:02:00:00" gives 86400 +
                // 7200 = 93600 seconds. Parts past the fourth get multiplier 0, and a non-numeric
                // part throws NumberFormatException.
                tokenExpirationTime += expDates[i].toInt() * multiplier
            }
            // A total of 0 leaves tokenExpirationTime at 0, which isLoggedIn treats as a token
            // that never expires.
            if (tokenExpirationTime > 0) {
                //make it like timestamp
                Log.d("UserProfile", "tokenExpirationTime: $tokenExpirationTime")
                // Shifts the span onto the current epoch second, so 93600 becomes now + 93600.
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

    fun getLevelValue(): String {
        return getExtraFiledValue("level")
    }

    fun getLocaleValue(): String {
        return getExtraFiledValue("locale")
    }


    val isLoggedIn: Boolean
        get() {
            // An expiration time of 0 or less means no expiry. Otherwise the user counts as logged
            // out TOKEN_EXP_TRASHHOLD seconds early. With expiry at 10000, login ends at 9700.
            val logged = !TextUtils.isEmpty(authToken) &&
                    !TextUtils.isEmpty(userId) &&
                    (tokenExpirationTime <= 0 || System.currentTimeMillis() / 1000 < tokenExpirationTime - TOKEN_EXP_TRASHHOLD)
            // Even a valid token is rejected when active is false.
            return logged && active
        }

    @ChildViewManager
    var active : Boolean = true

    private fun getExtraFiledValue(key: String): String {
        // Shares the lookup rules of getDisplayName: case-insensitive, first match, and an empty
        // string when nothing is found.
        val userField = if (this::userExtraFields.isInitialized) userExtraFields.find { it.mName.equals(key, true) } else null
        return userField?.mValue ?: ""
    }

    @ChildViewManager
    var questionnaireAttempted = false
    @ChildViewManager
    var questionnaireComplete = 0
    /**
     * Only the exact value 100 counts as completed.
     */
    val isQuestionnaireCompleted: Boolean get() = questionnaireComplete == 100

    @ChildViewManager
    var isAgreementShown = true


    fun toJsonString():String{
        return toJson(this)
    }

    companion object{
        /**
         * Five minutes, in seconds, to match the epoch-second values in tokenExpirationTime.
         */
        const val TOKEN_EXP_TRASHHOLD = 5 * 60
        const val PREF_USER_PROFILE_KEY = "pref_user_profile"

        private fun parseJSON(userProfile: String): UserProfile {
            val userInfo: UserProfile = JsonFormatBuilder()
                .create()
                .fromJson<UserProfile>(userProfile, UserProfile::class.java)
            return userInfo
        }

        private fun toJson(userProfile: UserProfile):String{
            return JsonFormatBuilder()
                .configure()
                .create()
                .toJson(userProfile, object : TypeToken<UserProfile>(){}.type)
        }

        fun fromJsonString(profileString:String?):UserProfile?{
            // TextUtils.isEmpty covers null, so the string passed on to parseJSON is non-null and
            // non-empty.
            return if (TextUtils.isEmpty(profileString)){
                null
            } else {
                UserProfile.parseJSON(profileString!!)
            }
        }



        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel): UserProfile {
                source.readInt()
                return UserProfile()
            }
            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
