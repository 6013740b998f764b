import java.util.Properties;

import javax.mail.Session;

/**
 * Makes the mail session that every message and transport is built from. The session asks for
 * an authenticated SMTP send over STARTTLS; host, port, user and password are given by the callers
 * to transport.connect.
 */
public class PutProp {

    public Session putProperties() {
        Properties props = new Properties();
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        return Session.getInstance(props);
    }
}
