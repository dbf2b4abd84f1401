// Stand-in for the Instabug SDK (com.instabug.library, a closed bug-reporting SDK): reports
// nothing; getApplicationContext() gives the running application.
package com.instabug.library;

import android.content.Context;

public final class Instabug {
    private Instabug() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
