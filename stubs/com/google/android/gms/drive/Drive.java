package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/** Stand-in for Google Drive's API: only the app-folder scope that sign-in asks for. */
public class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
}
