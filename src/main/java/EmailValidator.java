import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* This class checks the email's id format are correct or not.
*
*/
public class EmailValidator {

    public EmailValidator() {
    }
/*Method takes one String type parmeter that is email*/
    public boolean validate(String email) {
        if (email == null) {
            return false;
        } else if (email.equals("")) {
            return false;
            //Pattern can match the fomat of the email
        } else {
            // Checks only for an @ with non-whitespace on each side. "a@b@c" passes and "a b@c"
            // fails.
            Pattern email1 = Pattern.compile("^\\S+@\\S+$");
            Matcher fit = email1.matcher(email);
            //Check it's is matching to syntax
            if (fit.matches()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** Removes all spaces from the given string. */
    public String removeSpace(String str) {
        // Splits on the space character only, so tabs and newlines stay. Example: " a b " becomes
        // "ab".
        StringTokenizer st = new StringTokenizer(str, " ", false);
        String t = "";
        while (st.hasMoreElements()) {
            t += st.nextElement();
        }
        return t;

    }
}
