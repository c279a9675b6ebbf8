package app.prefs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Lets the user pick an image from the device for [fragment]. The picked image's uri, or null when
 * nothing was picked, goes to [onImagePicked]. The fragment hands its activity and permission
 * results on to [handleActivityResult] and [handlePermissionsResult].
 */
class ImagePicker(
    private val activity: Activity,
    private val fragment: Fragment,
    private val onImagePicked: (Uri?) -> Unit
) {

    /**
     * Opens the image chooser. With [askPermission], reading storage is asked for first where the
     * system still needs it (before Android 13); the chooser opens once it is granted.
     */
    fun pickImage(askPermission: Boolean) {
        if (askPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION)
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE)
    }

    fun handleActivityResult(resultCode: Int, requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PICK_IMAGE) return
        onImagePicked(if (resultCode == Activity.RESULT_OK) data?.data else null)
    }

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage(false)
        } else {
            onImagePicked(null)
        }
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 2301
        private const val REQUEST_PERMISSION = 2302
    }
}
