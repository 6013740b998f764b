/**
 * Shows a fixed, non-resizable "About Us" window whose only content is a scrollable editor pane
 * displaying vendor contact details as HTML. The constructor builds the components through
 * initComponents and then loads the HTML text into the pane. main opens the window on the Swing
 * event thread.
 */
public class AboutUS extends javax.swing.JFrame {

    /**
     * Creates new form AboutUS
     */
    public AboutUS() {
        // Must run before setText below, because it is what creates jEditorPane1 and sets its
        // content type to HTML.
        initComponents();
        
        // An HTML fragment without an html or body wrapper. The pane's HTML kit still renders it,
        // and the images load from remote addresses when the pane displays them.
        String text = "<br><br><td><b> Acme Bulk Mailer Software Developed by,</td> "
            + "</tr><tr><td><h2>Acme Mail Works,</h2></td></tr><tr><td><b>Example Centre, <br>"
            + "Example Institute,<b>"
            +"            Example Park (P.O.),<br>"
            +"            Example City - 000000, Example State<br>"
            +"Phone: +00 000 0000000</b></td> "
            +"\t     </tr><tr><td><a ><img src='http://www.mailer-vendor.example/images/phone.gif'"
            +"width='40' align='middle' height='40'><b> +00 0000000000</b></a></td> "
            +"\t  </tr><tr><td><img src='http://www.mailer-vendor.example/images/site.gif' align='middle'>"
            +"        <a href='http://www.mailer-vendor.example'><b>www.mailer-vendor.example</b></a></td></tr> "
            +"\t <tr><td><img src='http://www.mailer-vendor.example/images/mail.gif' width='40' align='middle' height='28'> <a><b>mailer@mailer-vendor.example<b></a></td></tr> " 
            +"\t<tr><td><img src='http://www.mailer-vendor.example/images/people-48x48.png' align='middle'> Send your updated resumes to <a "
            +"><b> mailer@mailer-vendor.example</b></a></td> "
            +"\t  </tr></tbody>";
        
        // Replaces the pane's whole document with the fragment. Because the content type is
        // already text/html, the markup is rendered rather than shown as raw tags.
        jEditorPane1.setText(text);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jEditorPane1 = new javax.swing.JEditorPane();

        // Disposes only this frame on close instead of exiting the JVM, so other open windows of
        // the program are unaffected.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About Us");
        setLocationByPlatform(true);
        setResizable(false);

        // Set before any setText call; otherwise the markup would be treated as plain text.
        jEditorPane1.setContentType("text/html");
        jScrollPane1.setViewportView(jEditorPane1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A flexible leading gap (at least 19) is followed by the scroll pane fixed at 404 wide
        // and a default gap, which pushes the pane against the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 404, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the pane prefers 337 pixels and may grow without limit between two default
        // container gaps.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to the layout's preferred sizes. Since the frame is not resizable, this
        // size stays.
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built inside invokeLater so that Swing components are created on the event
                // dispatch thread.
                new AboutUS().setVisible(true);
            }
        });
    }

    private javax.swing.JEditorPane jEditorPane1;
    private javax.swing.JScrollPane jScrollPane1;
}
