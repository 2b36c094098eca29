/*
 * One class serves several callback interfaces, and the kind code e chooses the branch taken in
 * apply and in b. The five shared instances use kinds 1 to 5.
 */
package app.binding;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

public final class k_2 implements u_2.b_2, o8.h_2.a_2, h7.j_2, kc.g_2.a_2 {

    public static final k_2 f = new k_2(1);

    public static final k_2 g = new k_2(2);

    public static final k_2 h = new k_2(3);

    public static final k_2 i = new k_2(4);

    public static final k_2 j = new k_2(5);

    public final int e;

    public k_2(int kind) {
        this.e = kind;
    }

    @Override
    public String a(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices and a missing
        // info both get an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.e) {
            case 0:
                Cursor cursor = (Cursor) obj;
                o6.b_2 logTag = u_2.j;
                // Kind 0 maps an empty cursor to 0, while every other kind, including all shared
                // instances, maps it to null. Both branches read column 0 of the next row.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            default:
                Cursor cursor2 = (Cursor) obj;
                o6.b_2 logTag2 = u_2.j;
                return !cursor2.moveToNext() ? null : Long.valueOf(cursor2.getLong(0));
        }
    }

    @Override
    public h7.g_2[] b() {
        switch (this.e) {
            case 3:
                // Kind 3, the shared instance h, returns an l7.d_2; any other kind returns a
                // p7.c0_2.
                return new h7.g_2[]{new l7.d_2(0)};
            default:
                return new h7.g_2[]{new p7.c0_2(1, 0)};
        }
    }

    @Override
    public void c(Object obj) {
        ((g7.d_2) obj).M();
    }
}
