/*
 * Persists and lists branch-head entries in the "branch_head" table, with the same EmployeeDTO
 * column mapping used for board and employee rows. insertBranchHead adds one row and
 * getAllBranchHead reads them all. Both methods create a new SqLiteHelper from the stored Context,
 * open a database, and close it before returning.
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

/**
 * Instances hold no open connection between calls, so a caller can keep one and call its methods
 * repeatedly.
 */
public class BranchHeadDAO {

    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public BranchHeadDAO(Context context) {
        this.context = context;
    }

    /**
     * Gives true once insertOrThrow has stored the row. A SQLiteException is printed, false is
     * returned, and no exception reaches the caller.
     */
    public boolean insertBranchHead(EmployeeDTO employeeDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // _id is taken from the employee order. That number decides where the row lands in
        // getAllBranchHead's sorted result.
        contentValues.put("_id",employeeDTO.getEmployeeOrder());
        contentValues.put("image_url",employeeDTO.getEmpImage());
        contentValues.put("name",employeeDTO.getEmpName());
        contentValues.put("address",employeeDTO.getEmpAddress());
        contentValues.put("designation",employeeDTO.getEmpDesignation());

        try {
            // insertOrThrow is used rather than insert so that a rejected row raises an exception
            // the catch can turn into false.
            sqLiteDatabase.insertOrThrow("branch_head",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Returns an empty list when the table has no rows, and otherwise one EmployeeDTO per row.
     */
    public List<EmployeeDTO> getAllBranchHead() {
        List<EmployeeDTO> employeeDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Ascending _id: branch heads with orders 10, 4 and 7 come out as 4, 7, 10.
        String sqlQuery = "SELECT * FROM branch_head ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // moveToFirst returning false skips the do-while, so the loop body never runs on an empty
        // cursor.
        if(cursor.moveToFirst()) {
            do {
                EmployeeDTO employeeDTO = new EmployeeDTO();
                Log.d("database getList", " notice id in database get all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // _id has to hold integer text; Integer.parseInt throws on NULL or non-numeric
                // values.
                employeeDTO.setEmployeeOrder(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                employeeDTO.setEmpImage(cursor.getString(cursor.getColumnIndex("image_url")));
                employeeDTO.setEmpName(cursor.getString(cursor.getColumnIndex("name")));
                employeeDTO.setEmpAddress(cursor.getString(cursor.getColumnIndex("address")));
                employeeDTO.setEmpDesignation(cursor.getString(cursor.getColumnIndex("designation")));
                employeeDTOList.add(employeeDTO);
            } while (cursor.moveToNext());

        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        sqLiteDatabase.close();
        return employeeDTOList;
    }
}
