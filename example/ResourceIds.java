/*
 * Prints the resource ids named by TYPE/NAME arguments by reading static fields of R's nested
 * classes through reflection, after first printing BuildConfig.DEBUG. Failed lookups go to stderr,
 * and the exit status becomes 1 if any argument fails.
 */
import com.welberex.darkangels.gplay.freemium.BuildConfig;
import com.welberex.darkangels.gplay.freemium.R;

/** Prints the id of each resource TYPE/NAME given, looked up through the nested class R.TYPE. */
public class ResourceIds {
    public static void main(String[] args) {
        System.out.println("BuildConfig.DEBUG = " + BuildConfig.DEBUG);
        int status = 0;
        for (String arg : args) {
            // The limit of 2 keeps any later slashes in the name, and an argument with no slash
            // yields one element, so the index 1 below throws and is reported as missing.
            String[] typeAndName = arg.split("/", 2);
            try {
                // Nested class binary names use "$", so "string/app_name" loads R$string;
                // get(null) reads the static field.
                Object value = Class.forName(R.class.getName() + "$" + typeAndName[0])
                        .getField(typeAndName[1]).get(null);
                System.out.println(arg + " = " + hex(value));
            } catch (ReflectiveOperationException | ArrayIndexOutOfBoundsException e) {
                System.err.println(arg + ": no such resource");
                // The status stays 1 once any argument fails, but the remaining arguments are
                // still printed.
                status = 1;
            }
        }
        System.exit(status);
    }

    private static String hex(Object value) {
        if (value instanceof Integer) {
            return "0x" + Integer.toHexString((Integer) value);
        }
        StringBuilder ids = new StringBuilder("[");
        for (int id : (int[]) value) {
            // A separator is added only after "[", so ids 1 and 2 print as "[0x1, 0x2]".
            ids.append(ids.length() > 1 ? ", 0x" : "0x").append(Integer.toHexString(id));
        }
        return ids.append("]").toString();
    }
}
