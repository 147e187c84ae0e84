/*
 * Stores and lists news items in the "News" table, using the columns _id, news_image_url,
 * news_title, news_short_desc, news_publish_date and news_detail. Unlike the other tables, rows
 * come back newest id first, and the id stays text instead of being parsed to an int. Each method
 * opens a database through a new SqLiteHelper and closes it before returning.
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

import veltenix.com.sagarmathainsurance.model.NewsDTO;

public class NewsDAO {

    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public NewsDAO(Context context) {
        this.context = context;
    }

    /**
     * Returns true when insertOrThrow stores the item. A SQLiteException is printed and the method
     * returns false.
     */
    public boolean insertNews(NewsDTO newsDTO) {
        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The news id is put as given and becomes the key getAllNews sorts on.
        contentValues.put("_id",newsDTO.getNewsId());
        contentValues.put("news_image_url",newsDTO.getNewsImage());
        contentValues.put("news_title",newsDTO.getNewsTtile());
        contentValues.put("news_short_desc",newsDTO.getNewsShortDescription());
        // The publish date is stored exactly as the DTO holds it; nothing here parses or reformats
        // it.
        contentValues.put("news_publish_date",newsDTO.getNewsPublishedDate());
        contentValues.put("news_detail",newsDTO.getNewsFullDescription());

        try {
            // The table is addressed as "News", the same name the query below uses.
            sqLiteDatabase.insertOrThrow("News",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Returns one NewsDTO per stored item, highest _id first, or an empty list when the table is
     * empty.
     */
    public List<NewsDTO> getAllNews() {
        List<NewsDTO> newsDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Descending order puts ids 1, 5, 3 in the sequence 5, 3, 1, so the largest id leads the
        // list.
        String sqlQuery = "SELECT * FROM News ORDER BY _id DESC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // The do-while reads the first row only after moveToFirst has confirmed it exists.
        if(cursor.moveToFirst()) {
            do {
                NewsDTO newsDTO = new NewsDTO();
                Log.d("database getList", " notice id in databaseget all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // The id is copied as a string, so this step has no parse that could fail on a
                // non-numeric value.
                newsDTO.setNewsId(cursor.getString(cursor.getColumnIndex("_id")));
                newsDTO.setNewsImage(cursor.getString(cursor.getColumnIndex("news_image_url")));
                newsDTO.setNewsTtile(cursor.getString(cursor.getColumnIndex("news_title")));
                newsDTO.setNewsShortDescription(cursor.getString(cursor.getColumnIndex("news_short_desc")));
                newsDTO.setNewsPublishedDate(cursor.getString(cursor.getColumnIndex("news_publish_date")));
                newsDTO.setNewsFullDescription(cursor.getString(cursor.getColumnIndex("news_detail")));
                newsDTOList.add(newsDTO);
            } while (cursor.moveToNext());

        }
        // The cursor and database are closed once all rows are mapped.
        cursor.close();
        sqLiteDatabase.close();
        return newsDTOList;
    }
}
