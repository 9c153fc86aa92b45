/*
 * Prepares product sharing from a map with a message and an optional Base64 image, then builds a
 * share chooser Intent. shareProductItem fills in wording and base URL tokens and decodes the
 * image into a bitmap. shareProduct writes that bitmap to the cache through saveImage and attaches
 * the resulting content Uri.
 */
package fr.valnodor.aoc2.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Log

import com.RNFetchBlob.Utils.FileProvider

import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.koin.java.KoinJavaComponent

object ShareUtils {
    private const val MESSAGE_TO_SHARE_KEY = "message"
    private const val IMAGE_TO_SHARE_KEY = "image"

    /**
     * If the map has no message, this returns an empty message and no bitmap, even when an image
     * is present.
     */
    @JvmStatic
    fun shareProductItem(map: Map<String, Any>): ProductToShare {
        // get the message
        var messageToShare = map[MESSAGE_TO_SHARE_KEY] as String?
        messageToShare?.let { completeMessageToShare ->
            val aoc2SharedPreferences : Aoc2SharedPreferences by KoinJavaComponent.inject(Aoc2SharedPreferences::class.java)
            // get wording message
            aoc2SharedPreferences.wordingConfig?.getValue("share-message")?.let { wordingSharedMessage ->
                messageToShare = messageToShare?.replace("share-message", wordingSharedMessage)
            }
            // get the BASE_URL
            aoc2SharedPreferences.localConfig.getValue("BASE_URL_SHARE")?.let { baseUrl ->
                messageToShare = messageToShare?.replace("BASE_URL_SHARE/", baseUrl)
            }
            }

        // get the image
        val imageEncodedString = map[IMAGE_TO_SHARE_KEY] as String?
        return if (messageToShare != null) {
            if (imageEncodedString != null) {
                // The decoded bytes are passed to BitmapFactory, which returns null for data it
                // cannot decode.
                val decodedString: ByteArray =
                    Base64.decode(imageEncodedString, Base64.DEFAULT)
                val decodedBitmap =
                    BitmapFactory
                        .decodeByteArray(
                            decodedString,
                            0,
                            decodedString.size
                        )
                ProductToShare(messageToShare!!, decodedBitmap)
            } else {
                ProductToShare(messageToShare!!, null)
            }
        } else  {
            ProductToShare("", null)
        }
    }

    /**
     * Writes the bitmap to one fixed file in the cache "images" folder, overwriting earlier
     * shares, and returns its FileProvider Uri. It returns null if writing fails.
     */
    private fun saveImage(image: Bitmap?, context: Context): Uri? {
        val imagesFolder = File(context.cacheDir, "images")
        var uri: Uri? = null
        try {
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "Valnodor.png")
            val stream = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect on the output.
            image?.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            // The authority is the package name plus ".provider", which must match the provider
            // declared in the manifest.
            uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: IOException) {
            // The error is only logged; the caller gets a null Uri and shares the text alone.
            Log.d(javaClass.name, "IOException while trying to write file for sharing: " + e.message)
        }
        return uri
    }


    /**
     * Returns null when there is nothing to share; otherwise it returns a chooser wrapping an
     * ACTION_SEND Intent.
     */
    @JvmStatic
    fun shareProduct(context: Context, productToShare: ProductToShare?): Intent? {
        return if (productToShare != null) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, productToShare.message)

            val fileUri: Uri? = productToShare.bitmap?.let { saveImage(it, context) }
            fileUri?.let {
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            }

            sendIntent.type = "image/png"
            // Lets the app picked in the chooser read the content Uri attached as the stream.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            Intent.createChooser(sendIntent, "")
        } else {
            null
        }
    }

    /**
     * A mutable holder for the message and optional bitmap passed from shareProductItem to
     * shareProduct.
     */
    class ProductToShare(var message: String, var bitmap: Bitmap?)

}
