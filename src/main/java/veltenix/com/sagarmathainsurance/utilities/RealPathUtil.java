/*
 * Resolves a picked image's Uri to a file path by the Uri's form: a file Uri gives its own path, a
 * document Uri is handled by its provider and document id, and anything else is looked up in the
 * content resolver's data column. Null comes back when no path is found.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into the path of its file on the device.
 */
public class RealPathUtil {

    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    // For example, the document id primary:DCIM/a.jpg gives the external storage
                    // directory followed by /DCIM/a.jpg; any other volume name, such as 1234-5678,
                    // is placed under /storage.
                    return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return "/storage/" + split[0] + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A raw: id already holds the path, so its four-character prefix is cut off.
                    return docId.substring(4);
                }
                Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    // A downloads id that is not a number cannot become a content Uri, so no path
                    // is given.
                    return null;
                }
                return getDataColumn(context, contentUri, null, null);
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The part after the colon is the row id in the images table, e.g. image:35
                // queries the row whose _id is 35.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null, while a result without the data column makes
            // getColumnIndexOrThrow throw; the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
