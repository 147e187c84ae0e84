package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import veltenix.com.sagarmathainsurance.R;

/**
 * Shows one member passed in through the extras EmployeeAdapter puts: name, photo, designation,
 * phone, email and address.
 */
public class MemberDetailActivity extends AppCompatActivity {
    TextView txtName;
    TextView txtDesignation;
    TextView txtPhone;
    TextView txtEmail;
    TextView txtAddress;
    ImageView imageMember;
    String memberName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        txtName = (TextView) findViewById(R.id.txtMemberName);
        txtDesignation = (TextView) findViewById(R.id.txtMemberDesignation);
        txtPhone = (TextView) findViewById(R.id.txtMemberPhone);
        txtEmail = (TextView) findViewById(R.id.txtMemberEmail);
        txtAddress = (TextView) findViewById(R.id.txtMemberAddress);
        imageMember = (ImageView) findViewById(R.id.imageMember);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberName = bundle.getString("name");
            txtName.setText(memberName);
            txtDesignation.setText(bundle.getString("designation"));
            txtPhone.setText(bundle.getString("phone"));
            txtEmail.setText(bundle.getString("email"));
            txtAddress.setText(bundle.getString("address"));
            String image = bundle.getString("image");
            if (image != null) {
                Glide.with(this)
                        .load(image)
                        .asBitmap()
                        .fitCenter()
                        .error(R.drawable.sci_logo)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageMember);
            } else {
                imageMember.setImageResource(R.drawable.sci_logo);
            }
        }
        setUpToolbar();
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(memberName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
