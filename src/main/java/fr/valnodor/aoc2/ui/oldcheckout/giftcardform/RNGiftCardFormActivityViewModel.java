package fr.valnodor.aoc2.ui.oldcheckout.giftcardform;

/**
 * What the gift card form screen asks of its view model: the scanner's answer and the camera grant.
 */
public interface RNGiftCardFormActivityViewModel {

    /**
     * Receives the text the barcode scanner read from the card.
     */
    void onScanResultReceived(String barcodeText);

    void onCameraPermissionGranted();
}
