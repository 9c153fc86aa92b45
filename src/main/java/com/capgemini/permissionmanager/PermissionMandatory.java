package com.capgemini.permissionmanager;

/**
 * Used to set optionality of permissions.
 */
public enum PermissionMandatory {
    /**
     * Essential permission, which cancels all actions in app if it is not granted.
     */
    MANDATORY,
    /**
     * Non-essential permission which is used not by require features, but only to improve experience.
     */
    OPTIONAL,
    /**
     * Non-essential permission which is used not by require features.
     * If it is not granted, function .hasNotGrantedPermissions() will return true.
     * It will also appear in Android App Settings 'Go To Settings' dialog if a. user won't grant it first time of asking or
     * b. user won't grant it if request would be triggered by requirement after permission group special dialog.
     * e.g. location background permission.
     */
    OPTIONAL_WITH_GO_TO_SETTINGS
}
