package app.award

import androidx.lifecycle.LiveData

interface AwardsView {

    fun getAwardsLiveData(): LiveData<List<Award2>>

    fun addAwards(awards: List<AwardSummary>)

    // Replaces all stored awards with the given ones.
    fun setAwards(awards: List<AwardSummary>) {
        // Clearing first matters: clearing after adding would remove the new awards too.
        clearAwards()
        addAwards(awards)
    }

    fun clearAwards()
}
