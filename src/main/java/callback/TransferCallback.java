package callback;

import app.widget.TransferListener;

/**
 * A listener of the receiving side, registered with TransferManager.addCallback: it hears
 * onFileReceived and onTransferError of incoming batches only.
 */
public abstract class TransferCallback extends TransferListener {
}
