package com.dalvodex.application.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** input_data_contacts: add or edit a contact in contacts_table, as its caller starts it through main's globals. */
@RunWith(RobolectricTestRunner.class)
public class InputDataContactsTest {
    @Before
    public void newProcess() throws Exception {
        Device.newProcess();
        Device.start(app_start.class);
    }

    private input_data_contacts open(String status, String id, String name, String number) throws Exception {
        main._status = status;
        main._id = id;
        main._name = name;
        main._number = number;
        return Device.start(input_data_contacts.class);
    }

    private void save(input_data_contacts screen) {
        Device.view(screen, "buttonok").performClick();
        Device.idle(10);
    }

    @Test
    public void saveNewInsertsWithTheNextId() throws Exception {
        input_data_contacts screen = open("S", "", "Ravi", "9123456780");
        assertEquals("Ravi", Device.text(screen, "edittextname"));
        Device.type(screen, "edittextcompany", "Acme");
        save(screen);
        assertEquals("manage_spam", Device.started(Device.nextStarted()));
        assertTrue(screen.isFinishing());
        save(open("S", "", "Meena", "9988776655"));
        assertEquals("001|Ravi|9123456780|Acme", Device.first("SELECT id||'|'||name||'|'||number||'|'||company FROM contacts_table WHERE name='Ravi'"));
        assertEquals("002", Device.first("SELECT id FROM contacts_table WHERE name='Meena'"));
    }

    @Test
    public void saveUpdateChangesTheRow() throws Exception {
        connection._mysql.ExecNonQuery("INSERT INTO contacts_table VALUES ('005', 'Old', '111', 'x', 'y')");
        input_data_contacts screen = open("U", "005", "New", "222");
        assertEquals("", Device.text(screen, "edittextcompany"));
        save(screen);
        assertEquals("005|New|222|", Device.first("SELECT id||'|'||name||'|'||number||'|'||company FROM contacts_table"));
        assertEquals("manage_spam", Device.started(Device.nextStarted()));
        save(open("U", "005", "New", "333"));
        assertEquals("005|New|333|", Device.first("SELECT id||'|'||name||'|'||number||'|'||company FROM contacts_table"));
    }

    @Test
    public void refusesAMissingNameOrNumberAndAUsedName() throws Exception {
        connection._mysql.ExecNonQuery("INSERT INTO contacts_table VALUES ('001', 'Ravi', '111', '', '')");
        input_data_contacts screen = open("", "", "Ignored", "000");
        assertEquals("", Device.text(screen, "edittextname"));
        save(screen);
        assertEquals("Enter Name First", Device.dialogMessage());
        Device.type(screen, "edittextname", "Ravi");
        save(screen);
        assertEquals("Enter Number First", Device.dialogMessage());
        Device.type(screen, "edittextnumber", "222");
        save(screen);
        assertEquals("Name already used", Device.dialogMessage());
        assertEquals(1, Device.count("contacts_table"));
        assertEquals("111", Device.first("SELECT number FROM contacts_table"));
        assertNull(Device.nextStarted());
    }

    @Test
    public void backOpensHome() throws Exception {
        input_data_contacts screen = open("S", "", "Ravi", "1");
        Device.view(screen, "buttonback").performClick();
        assertEquals("apphome", Device.started(Device.nextStarted()));
        assertTrue(screen.isFinishing());
    }
}
