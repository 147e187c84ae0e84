/*
 * Plugs the contact page's parser type, address, local table reader and field getters into
 * CompanyPageActivity, which fetches or falls back and renders only the first row.
 */
package veltenix.com.sagarmathainsurance.activities;

import java.util.List;

import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.database.ContactDAO;
import veltenix.com.sagarmathainsurance.model.ContactDTO;
import veltenix.com.sagarmathainsurance.utilities.AppText;

/**
 * The company's contact page, from the server or, offline, from the local contact table.
 */
public class ContactActivity extends CompanyPageActivity<ContactDTO> {

    @Override
    protected ParserFactory.ParserType parserType() {
        return ParserFactory.ParserType.CONTACT;
    }

    @Override
    protected String url() {
        return AppText.URL_CONTACT;
    }

    @Override
    protected List<ContactDTO> cachedPage() {
        // A new DAO is opened on each call; the base class asks for it only when no connection is
        // available.
        return new ContactDAO(this).getContactInfo();
    }

    @Override
    protected String title(ContactDTO page) {
        return page.getContactTitle();
    }

    @Override
    protected String description(ContactDTO page) {
        return page.getContactDescription();
    }

    @Override
    protected String image(ContactDTO page) {
        return page.getContactImage();
    }
}
