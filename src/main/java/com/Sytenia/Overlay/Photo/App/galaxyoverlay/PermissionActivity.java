package com.Sytenia.Overlay.Photo.App.galaxyoverlay;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Base permission class, handles requesting permissions for other activities.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Instance of the last dialog that was created
     */
    private AlertDialog dialog;

    /**
     * Begins the process of requesting a single permission, if necessary.
     * @param permission The permission to be requested
     * @param rationale  The rationale to display if permission has previously been denied
     *                   before
     * @param requestCode    Code to handle the permission request with
     */
    protected void requestPermission(String permission,
                                     String rationale, int requestCode) {
        // The rationale dialog appears only when the platform reports an earlier denial; otherwise
        // the system prompt is requested directly. Either way the answer comes back tagged with
        // requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Only the confirm button carries a listener, and that listener makes the request; the
            // cancel button is given null.
            showRationaleDialog(getString(R.string.permission_title_rationale), rationale,
                    new PermissionRationaleClickListener(this, permission, requestCode),
                    getString(R.string.label_ok), null,
                    getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Creates a rationale dialog telling the user why a permission is being sought.
     * @param title         The title of the rationale dialog
     * @param rationale     The rationale to give the user about the specific permission request
     * @param confirmClick  The action when confirm is clicked
     * @param confirmText   Text to display for the confirmation button
     * @param cancelClick   The action when cancel is clicked
     * @param cancelText    Text to display for the cancel button
     */
    protected void showRationaleDialog(String title, String rationale,
                                       DialogInterface.OnClickListener confirmClick,
                                       String confirmText,
                                       DialogInterface.OnClickListener cancelClick,
                                       String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(rationale);
        builder.setPositiveButton(confirmText, confirmClick);
        builder.setNegativeButton(cancelText, cancelClick);

        // dialog holds only the latest result of builder.show(); an earlier one is no longer tracked,
        // so onStop will not dismiss it.
        dialog = builder.show();
    }

    /**
     * Dismisses the last dialog when the activity stops, if it is still showing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // dialog is null until a rationale has been shown; a showing dialog is dismissed once the
        // activity stops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
