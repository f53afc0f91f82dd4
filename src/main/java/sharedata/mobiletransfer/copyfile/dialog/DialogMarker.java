/*
 * Empty interface that declares no members or behaviour.
 */
package sharedata.mobiletransfer.copyfile.dialog;

public interface DialogMarker {
}
