/*
 * Writes and reads rows of the "bod" table, using EmployeeDTO as the row type with the columns
 * _id, image_url, name, address and designation. Each call opens its own database through a
 * freshly built SqLiteHelper and closes it before returning. As a result, insertBod and getAllBod
 * share no open connection and can run in any order.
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

import veltenix.com.sagarmathainsurance.model.EmployeeDTO;

public class BodDAO {

    /**
     * The only state that lives across calls; the helper and database fields are replaced on every
     * call.
     */
    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public BodDAO(Context context) {
        this.context = context;
    }

    /**
     * Reports success as a boolean instead of throwing. Any SQLiteException raised by
     * insertOrThrow is printed and gives false.
     */
    public boolean insertBod(EmployeeDTO employeeDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The employee order becomes the row's _id, and that is the value getAllBod sorts by.
        contentValues.put("_id",employeeDTO.getEmployeeOrder());
        contentValues.put("image_url",employeeDTO.getEmpImage());
        contentValues.put("name",employeeDTO.getEmpName());
        contentValues.put("address",employeeDTO.getEmpAddress());
        contentValues.put("designation",employeeDTO.getEmpDesignation());

        try {
            sqLiteDatabase.insertOrThrow("bod",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        // Runs after the try/catch whatever the outcome, so a failed insert still releases the
        // database.
        sqLiteDatabase.close();
        return isSuccess;
    }


    /**
     * Rebuilds one EmployeeDTO per stored row, in ascending _id order.
     */
    public List<EmployeeDTO> getAllBod() {
        List<EmployeeDTO> employeeDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // With orders 5 and 2 stored, the list holds the order-2 member first.
        String sqlQuery = "SELECT * FROM bod ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        if(cursor.moveToFirst()) {
            do {
                EmployeeDTO employeeDTO = new EmployeeDTO();
                // Debug output only. getColumnIndex gives -1 if the column is absent, and reading
                // index -1 fails.
                Log.d("database getList", " notice id in database get all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // Parsing the text of _id requires an integer value; NULL or other text throws
                // NumberFormatException.
                employeeDTO.setEmployeeOrder(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                employeeDTO.setEmpImage(cursor.getString(cursor.getColumnIndex("image_url")));
                employeeDTO.setEmpName(cursor.getString(cursor.getColumnIndex("name")));
                employeeDTO.setEmpAddress(cursor.getString(cursor.getColumnIndex("address")));
                employeeDTO.setEmpDesignation(cursor.getString(cursor.getColumnIndex("designation")));
                employeeDTOList.add(employeeDTO);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return employeeDTOList;
    }
}
