/*
 * Saves and loads the content of the "contact" table, moving ContactDTO values through the columns
 * _id, image_url, title and description. insertContact writes one row and getContactInfo returns
 * all rows as DTOs. Each call opens a database through a new SqLiteHelper and closes it before
 * returning, so no connection is held between calls.
 */
package veltenix.com.sagarmathainsurance.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.model.ContactDTO;

public class ContactDAO {

    /**
     * Needed by every method to build its SqLiteHelper.
     */
    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public ContactDAO(Context context) {
        this.context = context;
    }

    /**
     * Returns false instead of throwing when insertOrThrow raises a SQLiteException; the stack
     * trace is printed.
     */
    public boolean insertContact(ContactDTO contactDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The page id is used as the row key and as the sort key when reading.
        contentValues.put("_id",contactDTO.getPageId());
        contentValues.put("image_url",contactDTO.getContactImage());
        contentValues.put("title",contactDTO.getContactTitle());
        contentValues.put("description",contactDTO.getContactDescription());

        try {
            // Only reached on success does isSuccess become true; an exception here jumps straight
            // to the catch.
            sqLiteDatabase.insertOrThrow("contact",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Returns every contact row as a ContactDTO, in ascending _id order, or an empty list if the
     * table is empty.
     */
    public List<ContactDTO> getContactInfo() {
        List<ContactDTO> contactDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Page ids 4 and 1 yield the id-1 row first.
        String sqlQuery = "SELECT * FROM contact ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // The do-while only runs after moveToFirst succeeds, so the first row is read before
        // moveToNext is ever called.
        if(cursor.moveToFirst()) {
            do {
                ContactDTO contactDTO = new ContactDTO();
                Log.d("database getList", " notice id in databaseget all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // The id goes from text to int via parseInt, so NULL or non-numeric _id values
                // throw NumberFormatException.
                contactDTO.setPageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                contactDTO.setContactImage(cursor.getString(cursor.getColumnIndex("image_url")));
                contactDTO.setContactTitle(cursor.getString(cursor.getColumnIndex("title")));
                contactDTO.setContactDescription(cursor.getString(cursor.getColumnIndex("description")));
                contactDTOList.add(contactDTO);
            } while (cursor.moveToNext());

        }
        // Releases the cursor and then the database opened for this query.
        cursor.close();
        sqLiteDatabase.close();
        return contactDTOList;
    }
}
