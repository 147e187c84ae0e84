/*
 * Saves and loads the content of the "about" table, mapping each row to or from an AboutDTO
 * through the columns _id, image_url, title and description. Each method makes a new SqLiteHelper
 * from the stored Context, opens a database, runs one insert or one query, and closes the database
 * before returning. Because of this, callers need no set-up step and the two methods can be called
 * in any order.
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

import veltenix.com.sagarmathainsurance.model.AboutDTO;

public class AboutDAO {

    /**
     * Kept from construction and handed to a new SqLiteHelper on every call.
     */
    private Context context;
    /**
     * Both this field and the next are reassigned at the start of each method, so they only ever
     * refer to the connection of the call in progress.
     */
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public AboutDAO(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when insertOrThrow adds the row. A SQLiteException, such as a constraint
     * the table enforces rejecting the row, is printed and turns into false.
     */
    public boolean insertAbout(AboutDTO aboutDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id",aboutDTO.getPageId());
        contentValues.put("image_url",aboutDTO.getAboutImage());
        contentValues.put("title",aboutDTO.getAboutTitle());
        contentValues.put("description",aboutDTO.getAboutDescription());

        try {
            sqLiteDatabase.insertOrThrow("about",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        // The catch swallows the exception, so this close runs on both the success and the failure
        // path.
        sqLiteDatabase.close();
        return isSuccess;
    }

    public List<AboutDTO> getAbout() {
        List<AboutDTO> aboutDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Sorting by ascending _id returns stored ids 3, 1, 2 as 1, 2, 3.
        String sqlQuery = "SELECT * FROM about ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list comes
        // back.
        if(cursor.moveToFirst())
        {
            do {
                AboutDTO aboutDTO = new AboutDTO();
                Log.d("database getList", " notice id in databaseget all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // The id is read as text and then parsed, so a NULL or non-numeric _id makes
                // Integer.parseInt throw a NumberFormatException.
                aboutDTO.setPageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                aboutDTO.setAboutImage(cursor.getString(cursor.getColumnIndex("image_url")));
                aboutDTO.setAboutTitle(cursor.getString(cursor.getColumnIndex("title")));
                aboutDTO.setAboutDescription(cursor.getString(cursor.getColumnIndex("description")));
                aboutDTOList.add(aboutDTO);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return aboutDTOList;
    }
}
