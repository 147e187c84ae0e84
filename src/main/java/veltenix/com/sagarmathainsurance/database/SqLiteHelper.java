/*
 * Defines the on-device SQLite schema that caches the app's content lists, with one table per
 * content kind. Other classes read and write rows using the public string constants for table and
 * column names, so renaming one changes both the SQL here and those callers. SQLiteOpenHelper
 * calls onCreate to build every table in a fresh database. It calls onUpgrade when the stored
 * schema version is below DATABASE_VERSION, and the upgrade discards all cached rows and rebuilds.
 * The nested Message interface only holds column-name constants.
 */
package veltenix.com.sagarmathainsurance.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SqLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "SagarmathaInsurance";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time it opens an existing
     * database stored at a lower version. Here that means every cached table is dropped and
     * recreated empty.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Every table created below keys its rows on this one column name. The name _id is the one
     * Android's CursorAdapter expects for row identity.
     */
    public static final String ID = "_id";

    public static final String NEWS_ID = ID;
    public static final String NEWS_IMAGE_URL = "news_image_url";
    public static final String NEWS_TITLE = "news_title";
    public static final String NEWS_SHORT_CONTENT = "news_short_desc";
    public static final String NEWS_PUBLISH_DATE = "news_publish_date";
    public static final String NEWS_BRIEF = "news_detail";

    public static final String PLAN_ID = ID;
    public static final String PLAN_IMAGE_URL = "plan_image_url";
    public static final String PLAN_TITLE = "plan_title";
    public static final String PLAN_DESCRIPTION = "plan_description";

    public static final String BRANCH_ID = ID;
    public static final String BRANCH_NAME = "branch_name";
    public static final String BRANCH_IMAGE_URL = "branch_image_url";
    public static final String BRANCH_ADDRESS = "address";
    public static final String BRANCH_EMAIL = "email";
    public static final String BRANCH_PHONE = "phone_no";

    public static final String GALLERY_ID = ID;
    public static final String GALLERY_IMAGE_URL = "gallery_image_url";
    public static final String GALLERY_TITLE = "gallery_title";
    public static final String GALLERY_BRIEF = "gallery_brief";


    /**
     * The about, employee, board, branch-head and contact tables reuse the same plain column names
     * such as image_url, title, name, designation, address and description. That is allowed
     * because a column name only has to be unique within its own table.
     */
    public static final String ABOUT_IMAGE_URL = "image_url";
    public static final String ABOUT_TITLE = "title";
    public static final String ABOUT_DESCRIPTION = "description";

    public static final String EMPLOYEE_ID = ID;
    public static final String EMPLOYEE_IMAGE_URL = "image_url";
    public static final String EMPLOYEE_NAME = "name";
    public static final String EMPLOYEE_DESIGNATION = "designation";
    public static final String EMPLOYEE_ADDRESS = "address";

    public static final String BOD_ID = ID;
    public static final String BOD_IMAGE_URL = "image_url";
    public static final String BOD_NAME = "name";
    public static final String BOD_DESIGNATION = "designation";
    public static final String BOD_ADDRESS = "address";

    public static final String BRANCH_HEAD_ID = ID;
    public static final String BRANCH_HEAD_IMAGE_URL = "image_url";
    public static final String BRANCH_HEAD_NAME = "name";
    public static final String BRANCH_HEAD_DESIGNATION = "designation";
    public static final String BRANCH_HEAD_ADDRESS = "address";

    public static final String CONTACT_ID = ID;
    public static final String CONTACT_IMAGE_URL = "image_url";
    public static final String CONTACT_TITLE = "title";
    public static final String CONTACT_DESCRIPTION = "description";


    // database table names
    public static final String TABLE_NEWS = "News";
    /**
     * This name is only used in onUpgrade. onCreate makes no table by this name, so the IF EXISTS
     * in its drop is what lets the upgrade go on.
     */
    public static final String TABLE_NEWS_DETAIL = "news_detail";
    public static final String TABLE_INSURANCE_PLANS = "insurance_plans";
    public static final String TABLE_BRANCH = "branch";
    public static final String TABLE_GALLEY = "gallery";
    public static final String TABLE_ABOUT = "about";
    public static final String TABLE_EMPLOYEE = "employee";
    public static final String TABLE_BOD = "bod";
    public static final String TABLE_BRANCH_HEAD = "branch_head";
    public static final String TABLE_CONTACT = "contact";


    // database table creation Query
    private final String CREATE_TABLE_NEWS = "CREATE TABLE " + TABLE_NEWS + "( " + ID + " integer unique, "
            + NEWS_IMAGE_URL + " text, " + NEWS_TITLE + " text, " + NEWS_SHORT_CONTENT + " text, "
            + NEWS_PUBLISH_DATE + " text, " + NEWS_BRIEF + " text );";

    /**
     * Each CREATE statement puts a UNIQUE constraint on _id rather than making it PRIMARY KEY. A
     * second row with the same non-null _id is rejected, while SQLite still accepts several rows
     * whose _id is NULL. Every other column is text, including dates, emails and phone numbers.
     */
    private final String CREATE_TABLE_INSURANCE_PLAN = "CREATE TABLE " + TABLE_INSURANCE_PLANS + "( " + ID + " integer unique, "
            + PLAN_IMAGE_URL + " text, " + PLAN_TITLE + " text, " + PLAN_DESCRIPTION + " text );";

    private final String CREATE_TABLE_BRANCH = "CREATE TABLE " + TABLE_BRANCH + "( " + ID + " integer unique, "
            + BRANCH_IMAGE_URL + " text, " + BRANCH_NAME + " text, " + BRANCH_ADDRESS + " text, " + BRANCH_EMAIL + " text, "
            + BRANCH_PHONE + " text );";

    private final String CREATE_TABLE_GALLERY= "CREATE TABLE " + TABLE_GALLEY + "( " + ID + " integer unique, "
            + GALLERY_IMAGE_URL + " text, " + GALLERY_TITLE + " text, " + GALLERY_BRIEF + " text );";

    private final String CREATE_TABLE_ABOUT = "CREATE TABLE " + TABLE_ABOUT + "( " + ID + " integer unique, "
            + ABOUT_IMAGE_URL + " text, " + ABOUT_TITLE + " text, " + ABOUT_DESCRIPTION + " text );";

    private final String CREATE_TABLE_EMPLOYEE = "CREATE TABLE " + TABLE_EMPLOYEE + "( " + ID + " integer unique, "
            + EMPLOYEE_IMAGE_URL + " text, " + EMPLOYEE_NAME + " text, " +
            EMPLOYEE_DESIGNATION + " text, " + EMPLOYEE_ADDRESS + " text );";

    private final String CREATE_TABLE_BOD = "CREATE TABLE " + TABLE_BOD + "( " + ID + " integer unique, "
            + BOD_IMAGE_URL + " text, " + BOD_NAME + " text, " +
            BOD_DESIGNATION + " text, " + BOD_ADDRESS + " text );";

    private final String CREATE_TABLE_BRANCH_HEAD = "CREATE TABLE " + TABLE_BRANCH_HEAD + "( " + ID + " integer unique, "
            + BRANCH_HEAD_IMAGE_URL + " text, " + BRANCH_HEAD_NAME + " text, " +
            BRANCH_HEAD_DESIGNATION + " text, " + BRANCH_HEAD_ADDRESS + " text );";

    private final String CREATE_TABLE_CONTACT = "CREATE TABLE " + TABLE_CONTACT + "( " + ID + " integer unique, "
            + CONTACT_IMAGE_URL + " text, " + CONTACT_TITLE + " text, " + CONTACT_DESCRIPTION + " text );";

    public SqLiteHelper(Context context) {
        // Nothing is opened here. The file named DATABASE_NAME is opened or created on the first
        // getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade
        // runs. The null argument selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d("database", "OnCreate database::: ");
        // No table refers to another, so the creation order does not matter. SQLiteOpenHelper runs
        // this inside a transaction, so an exception from any execSQL rolls back the whole
        // creation.
        sqLiteDatabase.execSQL(CREATE_TABLE_NEWS);
        sqLiteDatabase.execSQL(CREATE_TABLE_INSURANCE_PLAN);
        sqLiteDatabase.execSQL(CREATE_TABLE_GALLERY);
        sqLiteDatabase.execSQL(CREATE_TABLE_BRANCH);
        sqLiteDatabase.execSQL(CREATE_TABLE_ABOUT);
        sqLiteDatabase.execSQL(CREATE_TABLE_EMPLOYEE);
        sqLiteDatabase.execSQL(CREATE_TABLE_CONTACT);
        sqLiteDatabase.execSQL(CREATE_TABLE_BOD);
        sqLiteDatabase.execSQL(CREATE_TABLE_BRANCH_HEAD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        Log.d("update database", "OnUpgrade DB:::oldVersion::" + oldVersion + ": new Version:::" + newVersion);
        // The two versions are only logged. Whatever the old version was, every table is dropped,
        // which loses all cached rows, and onCreate then rebuilds the current schema. IF EXISTS
        // keeps a drop from failing on a table the old database never had.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_INSURANCE_PLANS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ABOUT);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EMPLOYEE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANCH);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLEY);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_DETAIL);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_BOD);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANCH_HEAD);
        // This must come after the drops, because each CREATE TABLE fails if its table still
        // exists.
        onCreate(sqLiteDatabase);
    }

    /**
     * Column names for message rows. MESSAGE_ID shares the same _id name used by every table
     * above.
     */
    public interface Message {

        String MESSAGE_ID = ID;
        String MESSAGE_TYPE = "messageType";
        String MESSAGE_TITLE = "title";
        String MESSAGE_DESCRIPTION = "description";

    }
}
