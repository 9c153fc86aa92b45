/*
 * Hosts the gift-card form screen and turns its scan request into a camera permission flow. When
 * the view model posts true on launchScanScreen, the activity builds a PermissionManager for the
 * camera. It then either asks for the permission or, if it is already granted, tells the view
 * model at once, and the view model starts the scanner through its coordinator. The scanned text
 * comes back through onActivityResult and is handed to the view model. If the user is sent to the
 * app settings, a flag makes onResume check the permission again on return.
 */
package fr.valnodor.aoc2.ui.oldcheckout.giftcardform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.capgemini.permissionmanager.PermissionDesc;
import com.capgemini.permissionmanager.PermissionManager;
import com.capgemini.permissionmanager.PermissionMandatory;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.RnRootViewWithHeaderBinding;
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivity;
import fr.valnodor.aoc2.ui.custom.dialog.CustomDialog;

import org.koin.android.compat.ViewModelCompat;

public class RNGiftCardFormActivity extends RNBaseActivity<RNGiftCardFormActivityViewModelImpl> implements
    PermissionManager.OnPermissionListener, PermissionManager.OnGoToSettingsListener, CustomDialog.OnCustomDialogListener {

    /**
     * Only activity results carrying this request code are treated as scanner results.
     */
    private static final int SCANNER_REQUEST_CODE = 482;

    /**
     * Built anew by requestCameraPermission on each scan request and null before the first one;
     * every other method that reads it depends on that call having run.
     */
    private PermissionManager permissionManager;
    /**
     * Set just before leaving for the app settings; onResume reads it once and then clears it.
     */
    private Boolean checkCameraPermissionOnResume = false;

    @Override
    protected ViewBinding getViewBinding() {
        return RnRootViewWithHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInAppMessagesLockedOnScreen = true;

        // Koin resolves the view model with this activity as owner; the coordinator and observers
        // are bound to it before viewReady is called last.
        viewModel = ViewModelCompat.getViewModel(this, RNGiftCardFormActivityViewModelImpl.class);

        bindCoordinator(viewModel);
        setObservers();

        setToolbarTitleKey(R.string.header_pages_cartStepsPayment_add_giftCard);

        viewReady(params);
    }

    @Override
    protected void setObservers() {
        super.setObservers();
        // Only a true value starts the permission check; a false value does nothing.
        viewModel.launchScanScreen.observe(this, launchScan -> {
            if (launchScan) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Checks the camera state first, whatever the request code, and then lets the permission
     * manager try to consume the event.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
        final int[] grantResults) {

        //Update VM if camera permission are updated
        if (isCameraPermissionGranted()) {
            viewModel.onCameraPermissionGranted();
        }

        // Forwards the results to the permission manager
        boolean isPermissionEventConsumed = permissionManager.onRequestPermissionsResult(requestCode, permissions,
            grantResults);

        // If the permission event has not been consumed by the permission manager send it to children
        if (!isPermissionEventConsumed) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a missing intent is ignored. If the extra is
        // absent, getStringExtra yields null, and null is passed on to the view model.
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.onScanResultReceived(data.getStringExtra("giftCardScannerResult"));
        }
    }

    /**
     * Left empty, so a refusal leaves the view model untouched and its pending bridge callback
     * gets no reply.
     */
    @Override
    public void onPermissionNotGranted() {

    }

    /**
     * The title, message and button texts come from the permission manager for the refused
     * permission. This activity listens to the dialog, so its button leads to
     * onCustomDialogActionButtonClicked.
     */
    @Override
    public void showGoToAppSettingsPopIn(Activity activity, String permissionNotGranted) {
        CustomDialog customDialogCreation = new CustomDialog(activity);
        customDialogCreation.setOnCustomDialogListener(this);
        customDialogCreation.showDialog(activity,
            permissionManager.getOpenSettingsDialogTitleString(permissionNotGranted),
            permissionManager.getOpenSettingsDialogMessageString(permissionNotGranted),
            permissionManager.getOpenSettingsDialogButtonString(permissionNotGranted));
    }

    // Checks the camera permission again when coming back from the app settings
    @Override
    public void onResume() {
        super.onResume();
        // Rechecks only after a trip to the settings; the flag is then cleared on every resume, so
        // an ordinary resume never rechecks.
        if (checkCameraPermissionOnResume && isCameraPermissionGranted()) {
            viewModel.onCameraPermissionGranted();
        }

        checkCameraPermissionOnResume = false;
    }

    /**
     * Left empty; grant results are handled in onRequestPermissionsResult instead.
     */
    @Override
    public void onPermissionResult(final String[] permissions, final int[] grantResults) {

    }

    /**
     * Reads through permissionManager, so it needs requestCameraPermission to have built it.
     */
    private boolean isCameraPermissionGranted() {
        return permissionManager.isPermissionGranted(Manifest.permission.CAMERA);
    }

    private void requestCameraPermission() {
        // OPTIONAL_WITH_GO_TO_SETTINGS lets a refusal lead to showGoToAppSettingsPopIn instead of
        // blocking the screen.
        PermissionDesc cameraPermissionDesc = new PermissionDesc(Manifest.permission.CAMERA,
            PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS,
            R.string.modal_permission_camera_text);

        PermissionManager.Builder permissionBuilder = new PermissionManager.Builder(this);
        permissionBuilder
            .addPermissions(cameraPermissionDesc)
            .setOnPermissionListener(this)
            .setOnGoToSettingsListener(this)
            .setOpenSettingsButton(R.string.modal_permission_localisation_cta)
            .setOpenSettingsMessage(R.string.modal_permission_camera_text)
            .setOpenSettingsTitle(R.string.modal_permission_camera_title);

        permissionManager = permissionBuilder.build();

        // When the camera is already granted, no prompt is shown and the view model is told
        // straight away.
        if (!isCameraPermissionGranted()) {
            permissionManager.askForPermissionsIfNotGranted();
        } else {
            viewModel.onCameraPermissionGranted();
        }
    }

    @Override
    public void onCustomDialogActionButtonClicked() {
        //permission check is done in onResume once back from the settings
        checkCameraPermissionOnResume = true;
        permissionManager.goToAppSettings();
    }

    /**
     * Cancelling leaves checkCameraPermissionOnResume false, so no recheck happens on the next
     * resume.
     */
    @Override
    public void onCustomDialogCanceled() {

    }
}
