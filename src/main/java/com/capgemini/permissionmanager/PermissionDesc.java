package com.capgemini.permissionmanager;

/**
 * Used to describe which permissions are required by the app and few other things.
 */
public class PermissionDesc {
    private final String permissionName;
    private final PermissionMandatory mandatory;
    /**
     * Passed to AlertDialog.Builder.setMessage as a string resource id, so it must be a valid
     * resource id.
     */
    private final int rationale;

    /**
     * Constructor of Permission desription.
     * @param permissionName name of the permission
     * @param mandatory mandatory, optional or optional with go to settings if user don't grant it
     * @param rationale text identifier of explanation message to user why we need this permission
     */
    public PermissionDesc(String permissionName, PermissionMandatory mandatory, int rationale) {
        this.permissionName = permissionName;
        this.mandatory = mandatory;
        this.rationale = rationale;
    }

    String getPermissionName() { return permissionName; }
    int getPermissionRationale() { return rationale; }
    /**
     * Returns the enum level rather than a boolean; callers compare it against MANDATORY or
     * OPTIONAL_WITH_GO_TO_SETTINGS.
     */
    PermissionMandatory isMandatory() { return mandatory; }
}
