package sharedata.mobiletransfer.copyfile.model;

import java.io.Serializable;

/**
 * One file tab: the id picks the file type to load and the name is the tab title.
 */
public class Channel implements Serializable {
    /**
     * Serializable so a Channel can be put in a Bundle or an Intent extra.
     */
    public int id;
    public String name;
}
