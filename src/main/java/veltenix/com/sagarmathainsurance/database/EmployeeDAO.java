/*
 * Persists and lists staff entries in the "employee" table, mapping EmployeeDTO fields to the
 * columns _id, image_url, name, address and designation. The row shape is the same one the bod and
 * branch_head tables use. Every method builds a new SqLiteHelper, opens a database, performs one
 * operation, and closes the database, so calls can be made in any order.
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

public class EmployeeDAO {

    /**
     * The Context every SqLiteHelper in this class is created from.
     */
    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public EmployeeDAO(Context context) {
        this.context = context;
    }

    /**
     * Returns true after insertOrThrow adds the employee row. When it throws SQLiteException, the
     * error is printed and false is returned to the caller.
     */
    public boolean insertEmployee(EmployeeDTO employeeDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The employee order is written as _id, which fixes where this employee appears in
        // getAllEmployee.
        contentValues.put("_id",employeeDTO.getEmployeeOrder());
        contentValues.put("image_url",employeeDTO.getEmpImage());
        contentValues.put("name",employeeDTO.getEmpName());
        contentValues.put("address",employeeDTO.getEmpAddress());
        contentValues.put("designation",employeeDTO.getEmpDesignation());

        try {
            // Writes to the employee table; the same DTO goes to bod or branch_head only through
            // the other DAOs.
            sqLiteDatabase.insertOrThrow("employee",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        // Reached whether the insert succeeded or the exception was caught.
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Maps each employee row into a new EmployeeDTO and returns them in ascending _id order.
     */
    public List<EmployeeDTO> getAllEmployee() {
        List<EmployeeDTO> employeeDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Orders 8, 3 and 5 are returned as 3, 5, 8.
        String sqlQuery = "SELECT * FROM employee ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // If the table is empty, moveToFirst fails and the method returns the empty list it
        // started with.
        if(cursor.moveToFirst()) {
            do {
                EmployeeDTO employeeDTO = new EmployeeDTO();
                Log.d("database getList", " notice id in database get all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // Integer.parseInt needs integer text in _id; NULL or other text throws
                // NumberFormatException.
                employeeDTO.setEmployeeOrder(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                employeeDTO.setEmpImage(cursor.getString(cursor.getColumnIndex("image_url")));
                employeeDTO.setEmpName(cursor.getString(cursor.getColumnIndex("name")));
                employeeDTO.setEmpAddress(cursor.getString(cursor.getColumnIndex("address")));
                employeeDTO.setEmpDesignation(cursor.getString(cursor.getColumnIndex("designation")));
                employeeDTOList.add(employeeDTO);
            } while (cursor.moveToNext());

        }
        // The cursor is closed first, then the database it was read from.
        cursor.close();
        sqLiteDatabase.close();
        return employeeDTOList;
    }
}
