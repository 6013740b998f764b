import java.io.File;

/**
 * Removes the attachment list that AttachData reads, so the next send does not carry the same
 * files again.
 */
public class clear {

    public void deleteAttach() {
        File f = new File("C:\\attach.ioss");
        f.delete();
    }
}
