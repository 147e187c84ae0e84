/*
 * Stores and retrieves branch records in the "branch" table, turning BranchDTO fields into six
 * columns: _id, branch_image_url, branch_name, address, email and phone_no. insertBranch writes
 * one record and getAllBranch reads every record back in order. Neither method depends on the
 * other having run first. Each one builds its own SqLiteHelper, opens the database it needs, and
 * closes it at the end.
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

import veltenix.com.sagarmathainsurance.model.BranchDTO;

public class BranchListDAO {

    /**
     * Source of every SqLiteHelper this class creates.
     */
    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public BranchListDAO(Context context) {
        this.context = context;
    }

    /**
     * True means the row was stored; false means insertOrThrow raised a SQLiteException, which is
     * printed and not rethrown.
     */
    public boolean insertBranch(BranchDTO branchDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The branch order is stored as _id and later sorts the list that getAllBranch returns.
        contentValues.put("_id", branchDTO.getBranchOrder());
        contentValues.put("branch_image_url", branchDTO.getBranchImage());
        contentValues.put("branch_name", branchDTO.getBranchName());
        contentValues.put("address", branchDTO.getBranchAddress());
        contentValues.put("email", branchDTO.getBranchEmail());
        // The phone number is stored as whatever the getter returns and is read back with
        // getString.
        contentValues.put("phone_no",branchDTO.getBrachPhoeNumber());

        try {
            // With a null column hack of null, an all-empty ContentValues would not be inserted;
            // here six keys are always put.
            sqLiteDatabase.insertOrThrow("branch", null, contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Builds one BranchDTO per row of the branch table. The list variable is named planDTOList but
     * holds branches.
     */
    public List<BranchDTO> getAllBranch() {
        List<BranchDTO> planDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Branch orders 2, 9 and 1 come back in the sequence 1, 2, 9.
        String sqlQuery = "SELECT * FROM branch ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // An empty table leaves moveToFirst false, and the method returns an empty list.
        if(cursor.moveToFirst()) {
            do {
                BranchDTO branchDTO = new BranchDTO();
                Log.d("database getList", " notice id in databaseget all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // Converts the _id text back to an int, which fails with NumberFormatException if
                // the stored value is NULL or not an integer.
                branchDTO.setBranchOrder(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                branchDTO.setBranchImage(cursor.getString(cursor.getColumnIndex("branch_image_url")));
                branchDTO.setBranchName(cursor.getString(cursor.getColumnIndex("branch_name")));
                branchDTO.setBranchAddress(cursor.getString(cursor.getColumnIndex("address")));
                branchDTO.setBranchEmail(cursor.getString(cursor.getColumnIndex("email")));
                branchDTO.setBrachPhoeNumber(cursor.getString(cursor.getColumnIndex("phone_no")));
                planDTOList.add(branchDTO);
            } while (cursor.moveToNext());
        }
        // Both close calls run only once the loop has finished without throwing.
        cursor.close();
        sqLiteDatabase.close();
        return planDTOList;
    }
}
