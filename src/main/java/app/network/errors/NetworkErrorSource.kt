/*
 * Exposes network errors as an observable, read-only LiveData stream.
 */
package app.network.errors

import androidx.lifecycle.LiveData
import com.hl.ecosystem.data.remote.models.Error

interface NetworkErrorSource {
    val networkError: LiveData<Error>
}
