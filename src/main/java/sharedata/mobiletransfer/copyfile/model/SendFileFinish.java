/*
 * An empty class; an instance conveys nothing but its own type.
 */
package sharedata.mobiletransfer.copyfile.model;

public class SendFileFinish {
}
