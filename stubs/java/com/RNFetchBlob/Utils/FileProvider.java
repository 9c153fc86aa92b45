// Stand-in for rn-fetch-blob's FileProvider (npm, not on Maven): the same androidx FileProvider
// under the library's own class name, so a manifest entry can name it apart from others.
package com.RNFetchBlob.Utils;

public class FileProvider extends androidx.core.content.FileProvider {
}
