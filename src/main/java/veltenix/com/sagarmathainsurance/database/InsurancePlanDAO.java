/*
 * Writes and reads insurance plans in the "insurance_plans" table, whose columns are _id,
 * plan_image_url, plan_title and plan_description. InsurancePlanDTO is the row type for both
 * directions. Each method opens its own database through a new SqLiteHelper and closes it before
 * returning, so the DAO holds no open connection between calls.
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

import veltenix.com.sagarmathainsurance.model.InsurancePlanDTO;

public class InsurancePlanDAO {

    /**
     * The Context that all of this class's SqLiteHelper instances are built with.
     */
    private Context context;
    private SqLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    public InsurancePlanDAO(Context context) {
        this.context = context;
    }

    /**
     * Reports whether insertOrThrow stored the plan. A SQLiteException is caught and printed, and
     * the method returns false.
     */
    public boolean insertPlan(InsurancePlanDTO insurancePlanDTO) {

        boolean isSuccess = false;
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The insurance id is stored as _id, the column getAllPlans orders by.
        contentValues.put("_id",insurancePlanDTO.getInsuranceId());
        contentValues.put("plan_image_url",insurancePlanDTO.getPolicyImage());
        contentValues.put("plan_title",insurancePlanDTO.getPolicyTitle());
        contentValues.put("plan_description",insurancePlanDTO.getPolicyDescription());

        try {
            // A rejected row, for example one a table constraint refuses, ends in the catch rather
            // than in a thrown exception.
            sqLiteDatabase.insertOrThrow("insurance_plans",null,contentValues);
            isSuccess = true;
        } catch (SQLiteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        sqLiteDatabase.close();
        return isSuccess;
    }

    /**
     * Returns all plans in ascending _id order, or an empty list when none are stored.
     */
    public List<InsurancePlanDTO> getAllPlans() {
        List<InsurancePlanDTO> planDTOList = new ArrayList<>();
        sqLiteHelper = new SqLiteHelper(context);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        // Plans with ids 12, 3 and 7 are listed as 3, 7, 12.
        String sqlQuery = "SELECT * FROM insurance_plans ORDER BY _id ASC " ;
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery,null);

        // moveToFirst guards the do-while, so an empty result never reads a row.
        if(cursor.moveToFirst()) {
            do {
                InsurancePlanDTO insurancePlanDTO = new InsurancePlanDTO();
                Log.d("database getList", " notice id in databaseget all notices :::" + cursor.getInt(cursor.getColumnIndex("_id")));
                // The _id text is converted with Integer.parseInt, which throws
                // NumberFormatException on NULL or non-integer values.
                insurancePlanDTO.setInsuranceId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
                insurancePlanDTO.setPolicyImage(cursor.getString(cursor.getColumnIndex("plan_image_url")));
                insurancePlanDTO.setPolicyTitle(cursor.getString(cursor.getColumnIndex("plan_title")));
                insurancePlanDTO.setPolicyDescription(cursor.getString(cursor.getColumnIndex("plan_description")));
                planDTOList.add(insurancePlanDTO);
            } while (cursor.moveToNext());

        }
        // Both the cursor and the database are closed after the last row has been mapped.
        cursor.close();
        sqLiteDatabase.close();
        return planDTOList;
    }
}
