/*
 * Drives the agreement screen by merging the agreement list with the organisation locale into one
 * UI state. Logout, profile reads and saves, completion checks and settings refresh are forwarded
 * to the injected repositories. Each call to loadAgreements replaces liveData with a newly merged
 * stream. playContent opens the player screen for a link.
 */
package agreement.ui

import agreement.AgreementItemModel
import agreement.AgreementModel
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.content.ContentType
import app.domain.profile.UserProfileManager
import app.items.ItemsRepository
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.remote.models.Resource
import com.hl.ecosystem.data.remote.models.login.OrgLocale
import com.hl.ecosystem.data.user.UserProfile
import settings.SettingsRepository
import state.UiState

open class AgreementViewModel(
    private val userProfileUsecase: UserProfileManager,
    private val agreementUsecase:ItemsRepository,
    private val helpUseCase: SettingsRepository,
) : BaseViewModel<AgreementItemModel>() {

    /**
     * Emits the loading state first, then a loaded AgreementState only once both sources have
     * given non-null values. After that, each update from either source re-emits with the latest
     * value of the other. Example: agreements arrive first and the state stays loading; the locale
     * then arrives and the state becomes loaded with both.
     */
    private fun combineAgreements(agreementLiveData: LiveData<Resource<List<AgreementModel>>>, orgLocaleLiveData: LiveData<OrgLocale?>): MutableLiveData<UiState<AgreementItemModel>> {
        val mediatorLiveData = MediatorLiveData<UiState<AgreementItemModel>>()

        var agreements: Resource<List<AgreementModel>>? = agreementLiveData.value
        var orgLocale: OrgLocale? = orgLocaleLiveData.value
        fun combineData() {
            val newAgreements = agreements
            val newOrgLocale = orgLocale
            if(newAgreements != null && newOrgLocale != null){
                mediatorLiveData.value = AgreementState(AgreementItemModel(newAgreements,newOrgLocale),false)
            }
        }

        mediatorLiveData.value = AgreementState()
        mediatorLiveData.addSource(agreementLiveData) { response ->
            agreements = response
            combineData()
        }

        mediatorLiveData.addSource(orgLocaleLiveData){ response->
            orgLocale = response
            combineData()
        }

        return mediatorLiveData
    }

    override fun createState(): UiState<AgreementItemModel> {
        return AgreementState()
    }

    override fun refresh() {
        // Only the settings repository is refreshed; the agreement stream is left as it is.
        this.helpUseCase.refresh()
    }

    /**
     * Logout user
     */
    open fun clearSession(){
        this.userProfileUsecase.logout()
    }

    /**
     * Check is all agreements completed
     * @param items [List]
     */
    open fun observeAccepted(items:List<AgreementModel>) = this.agreementUsecase.checkItemsCompleted(items)

    /**
     * Get Current User Profile
     */
    open fun getUserProfile():UserProfile{
        // Throws if no profile is stored, since the value is asserted non-null.
        return this.userProfileUsecase.userProfile!!
    }

    /**
     * Get User Agreement
     */
    open fun loadAgreements(){
        liveData = (combineAgreements(this.agreementUsecase.getItems(),this.helpUseCase.observeOrgLocale()))
    }

    /**
     * Play the content at the given url
     */
    open fun playContent(url:String,context: Context){
        val intent = Intent(context,PlayerActivity::class.java)
        val model = ContentPlayModel()
        model.contentType = ContentType.EVENT_URL.name
        model.titleId = "dummy_title_id"
        model.resourceId = "dummy_res_id"
        model.contentId = "dummy_content_id"
        model.launchUrl = url.trim()
        // PlayerActivity receives the model under this key, with EVENT_URL type and the trimmed
        // url.
        intent.putExtra("content_type_key",model)
        context.startActivity(intent)
    }

    open fun saveUserProfile(profile:UserProfile){
        this.userProfileUsecase.saveProfile(profile)
    }
}
