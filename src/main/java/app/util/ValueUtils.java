/*
 * Small value helpers for identity text, database column lookup and integer code mapping, plus
 * d_5, which calls a on a p_2 through the xp0 interface.
 */
package app.util;

import android.database.Cursor;

import p2.kk;
import p2.r11;
import p2.xp0;
import p2.xq0;

import r1.p_2;

public final class ValueUtils implements xp0 {

    public static final ValueUtils INSTANCE = new ValueUtils();

    public static final xq0 TEXT_CONVERTER = new xq0();

    public static final kk LOOKUP_TABLE =
            new kk(2);

    public static final r11 DEFAULT_HOLDER =
            new r11(0);

    /**
     * Appends the simple class name, an opening brace and the hex identity hash, or just null; no
     * closing brace is appended. Anonymous classes have an empty simple name, so the full name is
     * cut after its last dot, for example a.b.Outer$1 becomes Outer$1.
     */
    public static void appendIdentity(Object obj, StringBuilder out) {
        String str;
        if (obj == null) {
            str = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            out.append(simpleName);
            out.append('{');
            str = Integer.toHexString(System.identityHashCode(obj));
        }
        out.append(str);
    }


    /**
     * Tries the plain name first, then the name wrapped in backquotes; getColumnIndexOrThrow
     * throws IllegalArgumentException when neither exists.
     */
    public static int findColumnIndex(Cursor c, String name) {
        int columnIndex = c.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return c.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Value 1 is rejected; every other value is shifted down by two, so 3 gives 1.
     */
    public static int toProtoNumber(int i) {
        if (i == 1) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return i - 2;
    }

    /**
     * Maps 0 through 4 to 2 through 6, and any other code to 0.
     */
    public static int mapCode(int code) {
        if (code == 0) {
            return 2;
        } else if (code == 1) {
            return 3;
        } else if (code == 2) {
            return 4;
        } else if (code == 3) {
            return 5;
        } else if (code == 4) {
            return 6;
        }
        return 0;
    }

    @Override
    public void d_5(Object obj) {
        ((p_2) obj).a();
    }
}
