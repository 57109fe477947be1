/*
 * Tests the tags screen the way an item form opens it. A sticky TagsEvent with an empty selection
 * is posted before the fragment is built, and the test class itself subscribes to the sticky
 * AddTagsEvent that the screen posts when done. ItemToolsScreen hosts the fragment and offers
 * chained type and click plus the texts on screen. One test follows a new tag from the screen into
 * an identity saved through a hand-built DatabaseModel and then finds that identity with a
 * case-insensitive tag-name query. The others check that blank and duplicate names create no Tag
 * row.
 */
package co.valrifen.android.main.user_items.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.valrifen.android.AppComponent;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.events.AddTagsEvent;
import co.valrifen.android.base.events.TagsEvent;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.main.user_items.ItemToolsScreen;

import io.realm.Case;
import io.realm.Realm;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tags screen as a form opens it: new tags, the selection handed back, the name rules. */
@RunWith(RobolectricTestRunner.class)
public class TagsFragmentTest {

  private final AppComponent app = ((MykiApp) RuntimeEnvironment.getApplication()).appComponent();
  private final Realm realm = Realm.getInstance(app.realmConfiguration());
  private ItemToolsScreen screen;
  private AddTagsEvent handedBack;

  /** Stands for the form's presenter, which takes the chosen tags when it binds again. */
  @Subscribe(sticky = true)
  public void onAddTagsEvent(AddTagsEvent event) {
    // The last AddTagsEvent delivered while this test is registered; the first test reads it.
    handedBack = event;
  }

  @Before
  public void openTagsAsAFormDoes() {
    // Clears sticky events left by earlier tests, so the screen sees only this TagsEvent and
    // registering later receives no stale AddTagsEvent.
    EventBus.getDefault().removeAllStickyEvents();
    EventBus.getDefault().postSticky(TagsEvent.builder().selectedTags(new HashSet<>()).build());
    screen = new ItemToolsScreen(new TagsFragment());
  }

  @After
  public void close() {
    realm.close();
  }

  @Test
  public void aNewTagGoesBackToTheFormAndFindsTheItemItIsPutOn() throws Exception {
    // Registering delivers sticky events at once; after the clearing in setUp, only the done click
    // can set handedBack.
    EventBus.getDefault().register(this);
    screen.type(R.id.tags_edit_text, "Work").click(R.id.tags_add_new_tag_button)
        .click(R.id.toolbar_done_text_view);
    EventBus.getDefault().unregister(this);
    // The single new tag is the only member of the selection handed back.
    assertEquals("Work", handedBack.selectedTags().iterator().next().getName());

    // The form saves the item with the chosen tags; the item lists search on the tag names.
    ModelsModule models = new ModelsModule();
    // The model is built from the ModelsModule providers with the app component's configuration,
    // preferences and socket; the tags handed back become the identity's tags.
    models.provideDatabaseModel(app.realmConfiguration(), app.preferenceModel(),
        models.provideShareModel(app.socket(), app.realmConfiguration(), app.preferenceModel()),
        app.socket()).addLocalIdentity("id-1", "Passport", "Ann", "", "Lee", "", "", "", "", "", "",
        "", "", "", "", 0, 1, handedBack.selectedTags(), null, "", false);
    // A lowercase "work" finds the tag "Work" because of Case.INSENSITIVE, following the path
    // userItem.tags.name.
    assertEquals("Passport", realm.where(UserIdentities.class)
        .contains("userItem.tags.name", "work", Case.INSENSITIVE).findFirst().getUserItem()
        .getNickname());
  }

  @Test
  public void anEmptyOrBlankNameMakesNoTag() {
    screen.type(R.id.tags_edit_text, "").click(R.id.tags_add_new_tag_button);
    screen.type(R.id.tags_edit_text, "   ").click(R.id.tags_add_new_tag_button);
    assertTrue(realm.where(Tag.class).findAll().isEmpty());
  }

  @Test
  public void aNameTakenAlreadyMakesNoSecondTag() {
    screen.type(R.id.tags_edit_text, "Work").click(R.id.tags_add_new_tag_button);
    // A leading space and a lowercase letter still count as the same name, so the screen compares
    // names trimmed and without regard to case.
    screen.type(R.id.tags_edit_text, " work").click(R.id.tags_add_new_tag_button);
    assertEquals(1, realm.where(Tag.class).findAll().size());
    assertTrue(screen.texts().contains("A tag with this name already exists"));
  }
}
