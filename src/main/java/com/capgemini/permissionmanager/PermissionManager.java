package com.capgemini.permissionmanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.capgemini.sample.permissionmanager.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Hlpper library to handle permission requests.
 */
public class PermissionManager {
    private static final int PERMISSION_CODE = 0xDEAD;
    private final Activity activity;
    private final List<PermissionDesc> permissions;
    private final int permissionRequestCode;
    private final OnPermissionListener onPermissionListener;
    private final OnGoToSettingsListener onGoToSettingsListener;
    private final Set<String> notGrantedOptionalPermissions;
    private final String rationaleTitle;
    private final String rationaleButton;
    private final String openSettingsTitle;
    private final String openSettingsMessage;
    private final String openSettingsButton;

    private PermissionManager(Builder builder) {
        this.activity = builder.activity;
        // The builder's list is shared, not copied, so adding to the same builder after build
        // changes this manager's permissions.
        this.permissions = builder.permissions;
        this.permissionRequestCode = builder.permissionRequestCode;
        this.rationaleTitle = builder.rationaleTitle;
        this.rationaleButton = builder.rationaleButton;
        this.openSettingsTitle = builder.openSettingsTitle;
        this.openSettingsMessage = builder.openSettingsMessage;
        this.openSettingsButton = builder.openSettingsButton;
        this.onPermissionListener = builder.onPermissionListener;
        this.onGoToSettingsListener = builder.onGoToSettingsListener;
        // TreeSet keeps the names sorted and unique, so repeated denials of one permission are
        // stored once.
        this.notGrantedOptionalPermissions = new TreeSet<>();
    }

    public void goToAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name opens its own details screen in system
        // settings.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(i);
    }

    private final DialogInterface.OnClickListener openSettingsDialogButtonListener = (dialog, which) -> {
        dialog.dismiss();
        goToAppSettings();
    };

    private boolean checkPermissionsOnResume = true;

    /**
     * Triggers every time in onResume of activity (every return to app, oe switch to diffferent activity) and checks if app still has all permissions granted.
     * This method has to be called in onResume of activity. It is used to avoid multiple requests in some cases such as system dialog of request is shown but there are multiple not granted rights.
     * @return true if asking for permission(s), false if case nothing will be asked, but app has all required permissions.
     */
    public boolean askForPermissionsIfNotGranted() {
        // The skip flag applies to one resume only; it is reset below so the next resume checks
        // again.
        if (checkPermissionsOnResume) {
            return checkPermissions();
        }
        checkPermissionsOnResume = true;
        return false;
    }

    /**
     * Override to get custom string for dialog title for permission not granted and redirecting to app settings.
     * @param permissionName name of the not granted permission
     * @return title of the dialog
     */
    public String getOpenSettingsDialogTitleString(String permissionName) {
        return openSettingsTitle;
    }

    /**
     * Override to get custom string for dialog message for permission not granted and redirecting to app settings.
     * @param permissionName name of the not granted permission
     * @return title of the dialog
     */
    public String getOpenSettingsDialogMessageString(String permissionName) {
        return openSettingsMessage;
    }

    /**
     * Override to get custom string for button for permission not granted and redirecting to app settings.
     * @param permissionName  name of the not granted permission
     * @return title of the dialog
     */
    public String getOpenSettingsDialogButtonString(String permissionName) {
        return openSettingsButton;
    }

    /**
     * Override to get custom string for dialog title of rationale.
     * @param permissionName name of the permission
     * @return custom text
     */
    public String getRationaleTitleString(String permissionName) {
        return rationaleTitle;
    }

    /**
     * Override to get custom string for dialog button text of rationale.
     * @param permissionName name of the permission
     * @return custom text
     */
    public String getRationaleButtonString(String permissionName) {
        return rationaleButton;
    }

    /**
     * This method has to be called from every onRequestPermissionsResult method in onResume() of activity.
     * @param requestCode request code
     * @param permissions permissions array
     * @param grantResults results
     * @return true if it was permission request result, false if it was request code of permissions of a different one
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // This is request code of our permission handling manager. Permission could be granted, but we neeed to check previous state of permission in this group on every single permission, because we need to differentiate "Don't ask again" and rationale approved state
            checkPermissionsOnResume = false; // Do not check every permission if was asked and result was false
            if (onPermissionListener != null) {
                onPermissionListener.onPermissionResult(permissions, grantResults);
            }
            boolean requestNew = false; // true if new rights request needs to be asked after go to settings or approval of rationale
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (onPermissionListener != null) {
                        onPermissionListener.onPermissionNotGranted();
                    }
                    if (isMandatoryPermission(permissions[i])) {
                        // For a denied mandatory permission, no rationale means the system will
                        // not show the request again, so the only way forward is app settings.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            // If no because of rationale not granted permission, then next check. mandatory permission not granted means don't ask again was set. Forcing to app settings to request lacking rights
                            showGoToSettingsPopIn(permissions[i]);
                            // Stops at the first permission that needs the settings dialog, so
                            // remaining results are not processed and only one dialog is shown.
                            return true;
                        } else {
                            requestNew = true;
                        }
                    } else {
                        // Recorded but never read in the shown code; entries are only added and
                        // never removed.
                        notGrantedOptionalPermissions.add(permissions[i]);
                        if (isOptionalWithGoToSettingsPermission(permissions[i])) {
                            showGoToSettingsPopIn(permissions[i]);
                            return true;
                        } else {
                            // A plain optional permission is asked again only when the system
                            // would still show a rationale; otherwise the denial is accepted
                            // quietly.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                                requestNew = true;
                            }
                        }
                    }

                }
            }
            if (requestNew) {
                // Runs only when no settings dialog was shown, because every branch that shows one
                // returns first.
                checkPermissions();
            }
            // Returns true for every result carrying this manager's request code, whether or not
            // permissions were granted.
            return true;
        } else {
            return false;
        }
    }

    /**
     * On contrary of askForPermissionsIfNotGranted, returns permission 'don't ask again' state.
     * @return true if permission was set by 'don't ask again' to be denied.
     */
    public boolean hasNotGrantedPermissions() {
        return getNotGrantedPermissions() != null;
    }

    private boolean checkPermissions() {
        List<PermissionDesc> notGrantedPermissions = getNotGrantedPermissions();
        return notGrantedPermissions == null ? false : showRationaleOrAskPermissions(notGrantedPermissions);
    }

    private List<PermissionDesc> getNotGrantedPermissions() {
        List<PermissionDesc> notGrantedPermissions = new ArrayList<>();
        for (PermissionDesc one : permissions) {
            if (ContextCompat.checkSelfPermission(activity, one.getPermissionName()) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(one);
            }
        }
        // Returns null instead of an empty list; checkPermissions and hasNotGrantedPermissions
        // test for null, so an empty list would make both report missing permissions.
        return notGrantedPermissions.size() > 0 ? notGrantedPermissions : null;
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<PermissionDesc> permissionNeedingRationale;

    /**
     * Check if there is a rationale needed and shows it on top, or initiate request for requested permission(s)
     * @param notGranted collection of permissions which could be asked
     * @return true if have rationale to display, false otherwise
     */
    private boolean showRationaleOrAskPermissions(List<PermissionDesc> notGranted) {
        List<PermissionDesc> allPermissionsToBeAsked = new ArrayList<>();
        // Held in a field so the rationale button listener can request the same list after the
        // dialog is dismissed.
        permissionNeedingRationale = new ArrayList<>();
        for (PermissionDesc permission : notGranted) {
            String permName = permission.getPermissionName();
            allPermissionsToBeAsked.add(permission);
            // OPTIONAL_WITH_GO_TO_SETTINGS permissions never get a rationale dialog; they are
            // requested directly or sent to settings after a denial.
            if (!permission.isMandatory().equals(PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS)) {
                // If permission should be asked once more
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permName)) {
                    permissionNeedingRationale.add(permission);
                }
            }
        }

        if (permissionNeedingRationale.size() > 0) {
            // Only the first permission's rationale text is shown, but the button then requests
            // every permission in permissionNeedingRationale.
            PermissionDesc permissionToAsk = permissionNeedingRationale.get(0);
            AlertDialog.Builder b = new AlertDialog.Builder(activity, R.style.Permmngr_Aoc2DialogTheme);
            b.setTitle(getRationaleTitleString(permissionToAsk.getPermissionName()))
                    .setMessage(permissionToAsk.getPermissionRationale())
                    .setCancelable(false)
                    .setNeutralButton(getRationaleButtonString(permissionToAsk.getPermissionName()), rationaleDialogButtonListener)
                    .show();
            return true;
        } else {
            // Reached only when no rationale is needed; every not-granted permission is requested
            // in one call.
            askPermissionsFor(allPermissionsToBeAsked);
            return false;
        }
    }


    private final DialogInterface.OnClickListener rationaleDialogButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            askPermissionsFor(permissionNeedingRationale);
            // Cleared after the request so a later dialog cannot reuse a stale list;
            // showRationaleOrAskPermissions rebuilds it on each call.
            permissionNeedingRationale = null;
        }
    };

    private boolean isMandatoryPermission(String permissionName) {
        // Uses the first entry with a matching name, so duplicate names resolve to the one added
        // first. Unknown names return false.
        for (PermissionDesc one : permissions) {
            if (one.getPermissionName().equals(permissionName)) {
                return one.isMandatory().equals(PermissionMandatory.MANDATORY);
            }
        }
        return false;
    }

    private boolean isOptionalWithGoToSettingsPermission(String permissionName) {
        for (PermissionDesc one : permissions) {
            if (one.getPermissionName().equals(permissionName)) {
                return one.isMandatory().equals(PermissionMandatory.OPTIONAL_WITH_GO_TO_SETTINGS);
            }
        }
        return false;
    }

    private boolean isOptionalNotGrantedPermission(String permissionName) {
        // The second check repeats checkSelfPermission, which getNotGrantedPermissions has already
        // done.
        return isOptionalWithGoToSettingsPermission(permissionName) && !isPermissionGranted(permissionName);
    }

    private void askPermissionsFor(List<PermissionDesc> permissionsToBeAsked) {
        String[] permissionsNeeded = new String[permissionsToBeAsked.size()];
        // Keeps the order of the input list, so grant results line up with PermissionDesc order.
        for (int i = 0; permissionsToBeAsked.size() > i; i++) {
            permissionsNeeded[i] = permissionsToBeAsked.get(i).getPermissionName();
        }
        // Request permission(s)
        ActivityCompat.requestPermissions(activity, permissionsNeeded, permissionRequestCode);
    }

    private void showGoToSettingsPopIn(String permissionName) {
        // A custom listener replaces the built-in dialog completely; it then also handles any
        // navigation to settings.
        if (onGoToSettingsListener != null) {
            onGoToSettingsListener.showGoToAppSettingsPopIn(activity, permissionName);
        } else {
            AlertDialog.Builder goToSettingsDialog = new AlertDialog.Builder(activity);
            goToSettingsDialog.setTitle(getOpenSettingsDialogTitleString(permissionName))
                    .setMessage(getOpenSettingsDialogMessageString(permissionName))
                    .setCancelable(false)
                    .setNeutralButton(getOpenSettingsDialogButtonString(permissionName), openSettingsDialogButtonListener)
                    .show();
        }
    }

    /**
     * Used to show the 'Go To Settings' pop-in instead of the default dialog.
     */
    public interface OnGoToSettingsListener {
        void showGoToAppSettingsPopIn(Activity activity, String permisionName);
    }

    /**
     * Message sent on every result of activity request (after OK or Cancel)
     */
    public interface OnPermissionListener {
        void onPermissionResult(String[] permissions, int[] grantResults);
        void onPermissionNotGranted();
    }

    /**
     * Status of the background location permission.
     * @param backgroundNeeded true if background permission is needed
     * @return 0 if background permission is not needed, 1 if it is needed but not granted, 2 if it is granted.
     */
    public int getLocationPermissionStatus(boolean backgroundNeeded) {
        if (backgroundNeeded) {
            return isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ? 2 : 1;
        }
        return 0;
    }

    /**
     * Builder for initialization of PermissionManager
     */
    public static class Builder {
        private final Activity activity;
        private final List<PermissionDesc> permissions = new ArrayList<>();
        /**
         * Default request code. Callers using other request codes should choose a different value
         * so onRequestPermissionsResult can tell results apart.
         */
        private int permissionRequestCode = PERMISSION_CODE;
        private String rationaleTitle;
        private String rationaleButton;
        private String openSettingsTitle;
        private String openSettingsMessage;
        private String openSettingsButton;
        private OnPermissionListener onPermissionListener;
        private OnGoToSettingsListener onGoToSettingsListener;

        /**
         * Loads the default dialog strings immediately, so the activity must already be able to
         * resolve resources.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            rationaleTitle = activity.getString(R.string.permmngr_permission_rationale_dialog_title);
            rationaleButton = activity.getString(R.string.permmngr_permission_rationale_dialog_button);
            openSettingsTitle = activity.getString(R.string.permmngr_permission_dialog_open_settings_title);
            openSettingsMessage = activity.getString(R.string.permmngr_permission_dialog_open_settings_message);
            openSettingsButton = activity.getString(R.string.permmngr_permission_dialog_open_settings_button);
        }

        public Builder setRationaleTitle(String rationaleTitle) {
            this.rationaleTitle = rationaleTitle;
            return this;
        }

        public Builder setRationaleTitle(int rationaleTitle) {
            this.rationaleTitle = activity.getString(rationaleTitle);
            return this;
        }

        public Builder setRationaleButton(String rationaleButton) {
            this.rationaleButton = rationaleButton;
            return this;
        }

        public Builder setRationaleButton(int rationaleButton) {
            this.rationaleButton = activity.getString(rationaleButton);
            return this;
        }

        public Builder setOpenSettingsTitle(String openSettingsTitle) {
            this.openSettingsTitle = openSettingsTitle;
            return this;
        }

        public Builder setOpenSettingsTitle(int openSettingsTitle) {
            this.openSettingsTitle = activity.getString(openSettingsTitle);
            return this;
        }

        public Builder setOpenSettingsMessage(String openSettingsMessage) {
            this.openSettingsMessage = openSettingsMessage;
            return this;
        }

        public Builder setOpenSettingsMessage(int openSettingsMessage) {
            this.openSettingsMessage = activity.getString(openSettingsMessage);
            return this;
        }

        public Builder setOpenSettingsButton(String openSettingsButton) {
            this.openSettingsButton = openSettingsButton;
            return this;
        }

        public Builder setOpenSettingsButton(int openSettingsButton) {
            this.openSettingsButton = activity.getString(openSettingsButton);
            return this;
        }

        public Builder addPermission(PermissionDesc permission) {
            this.permissions.add(permission);
            return this;
        }

        public Builder addPermissions(PermissionDesc... permissions) {
            Collections.addAll(this.permissions, permissions);
            return this;
        }

        public Builder setPermissionRequestCode(int permissionRequestCode) {
            this.permissionRequestCode = permissionRequestCode;
            return this;
        }

        public Builder setOnPermissionListener(OnPermissionListener onPermissionListener) {
            this.onPermissionListener = onPermissionListener;
            return this;
        }

        public Builder setOnGoToSettingsListener(OnGoToSettingsListener onGoToSettingsListener) {
            this.onGoToSettingsListener = onGoToSettingsListener;
            return this;
        }

        /**
         * Each call builds a new manager, but they all share this builder's permission list.
         */
        public PermissionManager build() {
            return new PermissionManager(this);
        }
    }
}
