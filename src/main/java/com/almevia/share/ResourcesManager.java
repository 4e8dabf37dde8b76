/*
 * Looks up a string resource by its name at run time, within the app's own package.
 */
package com.almevia.share;

import android.content.Context;

public class ResourcesManager {
    /**
     * The string resource of this name in the app's package.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // An unknown name gives id 0, and getString(0) then throws Resources.NotFoundException.
        return context.getString(id);
    }
}
