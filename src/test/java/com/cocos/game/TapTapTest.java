/*
 * Tests the TapTap features AppActivity offers the script: sign-in and its compliance check, cloud
 * save through one JSON entry point, leaderboard scores, and opening pages and logging events. The
 * login, compliance and cloud-save classes are steered by static switches reset in AppTestBase.
 * Each outcome is read back from messages to the script or from lines those classes log under
 * their own tags. Cloud save works on one archive per account. CREATE, UPDATE and DELETE act on
 * it, and GET reads the latest modified archive.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.login.TapTapLogin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TapTapTest extends AppTestBase {

    @Before
    public void start() {
        startApp();
    }

    private static void cloudSave(String type, String playerInfo) throws Exception {
        // Builds the same JSON the script sends, e.g.
        // {"CloudType":"CREATE","playerInfo":"{\"gold\":5}"}.
        AppActivity.TapTapCloudSave(new JSONObject().put("CloudType", type).put("playerInfo", playerInfo).toString());
    }

    /** Stores an archive holding these bytes straight in the cloud save, as another device would. */
    private static void storeArchive(byte[] content) throws Exception {
        // createArchive takes a file path, so the bytes go through a temporary file.
        File file = File.createTempFile("archive", ".dat");
        Files.write(file.toPath(), content);
        // Goes straight to TapTapCloudSave rather than through AppActivity, and the callback
        // ignores every result. The archive therefore exists without AppActivity having made it.
        TapTapCloudSave.createArchive(new ArchiveMetadata.Builder().setName("other device").build(), file.getPath(), null,
                new TapCloudSaveRequestCallback() {
                    public void onArchiveListResult(List<ArchiveData> archives) {}
                    public void onArchiveCreated(ArchiveData archive) {}
                    public void onArchiveUpdated(ArchiveData archive) {}
                    public void onArchiveDeleted(ArchiveData archive) {}
                    public void onArchiveDataResult(byte[] data) {}
                    public void onArchiveCoverResult(byte[] coverData) {}
                    public void onRequestError(int code, String message) {}
                });
        // Keeps this archive's time apart from the next one's, since GET picks by modification
        // time.
        Thread.sleep(5);
    }

    @Test
    public void loginAfterInitSendsLoginSuccessAndAgainWhenAlreadySignedIn() throws Exception {
        signIn();
        // A second login while signed in sends success again, but TapTapLogin logs only one
        // "signed in" line, so no second sign-in happens.
        AppActivity.TapTapLogin();

        assertEquals(Arrays.asList("TapTapLoginSuccess ", "TapTapLoginSuccess "), script());
        assertEquals(1, logs("TapTapLogin").stream().filter(line -> line.startsWith("signed in")).count());
    }

    @Test
    public void complianceRefusalLogsOut() throws Exception {
        // With result 1001 the compliance check refuses: the account ends signed out and the
        // script gets no login message at all.
        TapTapCompliance.startupResult = 1001;
        signIn();

        assertNull(TapTapLogin.getCurrentTapAccount());
        assertEquals(Collections.emptyList(), script());
    }

    @Test
    public void loginCancelAndFailureAreSentToTheScript() throws Exception {
        AppActivity.initTapTap();
        // nextLogin sets the outcome of the next login call only.
        TapTapLogin.nextLogin = "cancel";
        AppActivity.TapTapLogin();
        TapTapLogin.nextLogin = "fail";
        AppActivity.TapTapLogin();

        assertNull(TapTapLogin.getCurrentTapAccount());
        assertEquals(Arrays.asList("TapTapLoginCancel ", "TapTapLoginFail "), script());
    }

    @Test
    public void cloudSaveCreatesGetsUpdatesAndDeletesTheAccountsArchive() throws Exception {
        signIn();
        // GET with no archive yet sends getTaptapCloudSave with empty data.
        cloudSave("GET", "");
        cloudSave("CREATE", "{\"gold\":5}");
        cloudSave("UPDATE", "{\"gold\":9}");
        cloudSave("GET", "");
        cloudSave("DELETE", "");
        cloudSave("GET", "");
        cloudSave("DELETE", "");
        cloudSave("UPDATE", "{\"gold\":1}");

        // Traced: CREATE and UPDATE each send their success and then the new content as a
        // getTaptapCloudSave line. DELETE sends one line. So the first 9 messages run through the
        // GET after the delete, which is empty. With no archive left, the second DELETE and the
        // UPDATE each send one TaptapCloudSaveFail whose text is not pinned, making 11 in all.
        List<String> sent = script();
        assertEquals(Arrays.asList("TapTapLoginSuccess ", "getTaptapCloudSave ",
                "createTaptapCloudSave success", "getTaptapCloudSave {\"gold\":5}",
                "updateTaptapCloudSave success", "getTaptapCloudSave {\"gold\":9}",
                "getTaptapCloudSave {\"gold\":9}",
                "deleteTaptapCloudSave success", "getTaptapCloudSave "), sent.subList(0, 9));
        assertEquals(2, sent.subList(9, sent.size()).stream().filter(line -> line.startsWith("TaptapCloudSaveFail ")).count());
        assertEquals(11, sent.size());
    }

    @Test
    public void cloudSaveWhileSignedOutSendsLoginFail() throws Exception {
        for (String type : Arrays.asList("GET", "CREATE", "UPDATE", "DELETE")) {
            cloudSave(type, "{}");
        }
        assertEquals(Collections.nCopies(4, "TapTapLoginFail "), script());
    }

    @Test
    public void cloudSaveGetPicksTheLatestModifiedArchiveAndReadsPlainText() throws Exception {
        signIn();
        // "older" is stored first and "plain text" second, so after the account's own archive is
        // deleted, the newer foreign one is read.
        storeArchive("older".getBytes(StandardCharsets.UTF_8));
        cloudSave("CREATE", "{\"gold\":1}");
        storeArchive("plain text".getBytes(StandardCharsets.UTF_8));
        cloudSave("UPDATE", "{\"gold\":2}");
        cloudSave("GET", "");
        cloudSave("DELETE", "");
        cloudSave("GET", "");

        // Index 5 is the explicit GET, after sign-in, create, its content, update and its content.
        // It reads gold 2 because the update made the account's archive the latest again. After
        // DELETE, GET reads "plain text" as it is, though it is not JSON.
        assertEquals(Arrays.asList("getTaptapCloudSave {\"gold\":2}", "deleteTaptapCloudSave success",
                "getTaptapCloudSave plain text"), script().subList(5, 8));
    }

    @Test
    public void cloudSaveDownloadFailureAfterListingSendsFail() throws Exception {
        signIn();
        cloudSave("CREATE", "{\"gold\":1}");
        // The switch lets the archive listing succeed and fails only the download that follows,
        // whose message becomes the data after TaptapCloudSaveFail.
        TapTapCloudSave.failNextDownload = true;
        cloudSave("GET", "");

        assertEquals("TaptapCloudSaveFail download failed", script().get(script().size() - 1));
    }

    @Test
    public void scoresGoToTheLeaderboardOfTheirType() {
        // Insertion order is kept, so the nth submission can be matched with the nth recorded
        // line.
        Map<String, String> boards = new LinkedHashMap<>();
        boards.put("zhuangyuan", "wwbmjyalg13dvc77yw");
        boards.put("bangyang", "e18bkmrkz9lnjpp73t");
        boards.put("tanhuan", "rgebmn4lxs51tgugbo");
        boards.put("huiyuang", "9j1lrrnq69eiqhy6dz");
        boards.put("jieyuan", "7rqhu781z2qkozn0qo");
        boards.put("anshou", "ftojk8ot5d6wt278ue");
        boards.put("createTime", "cqeta7adwfrunk9dx7");
        boards.put("money", "nzmi2eutb902rz6q3r");
        boards.put("shengwang", "e7ilze71lapyzjednw");
        boards.put("No1officerNum", "gq5bv3lkb60zndften");
        boards.put("No1WenofficerNum", "841x6huwfq5xlpn4u9");
        boards.put("No1WuofficerNum", "9zq2glzs95vn45a27l");
        int num = 100;
        // Scores rise from 100 in map order, e.g. zhuangyuan gets 100 and bangyang 101.
        for (String typeName : boards.keySet()) {
            AppActivity.submitRankDataToTapTap("{\"typeName\":\"" + typeName + "\",\"num\":" + num++ + "}");
        }
        // An unknown typeName records nothing; the test instead expects a Leaderboard log line
        // containing code=400.
        AppActivity.submitRankDataToTapTap("{\"typeName\":\"unknown\",\"num\":1}");

        num = 100;
        List<String> recorded = logs("TapTapLeaderboard");
        for (String board : boards.values()) {
            assertEquals("recorded " + num + " on " + board, recorded.get(num++ - 100));
        }
        assertEquals(12, recorded.size());
        assertTrue(logged("Leaderboard", "code=400"));
    }

    @Test
    public void rankPageTapTapPageAndEventsAreOpenedOrLogged() {
        AppActivity.openTapTapRank();
        AppActivity.openByTapTap("123");
        AppActivity.logTapTapEvents("x");
        AppActivity.logTapTapEventsByJava("y");

        // The rank page opens the same board the createTime scores go to, as a public collection.
        assertEquals(Collections.singletonList("open cqeta7adwfrunk9dx7 collection public"), logs("TapTapLeaderboard"));
        assertEquals(Collections.singletonList("open 123"), logs("TapTapRep"));
        assertTrue(logged("TapRep", "\u6253\u5f00\u6210\u529f"));
        // Both event calls log the name with empty properties, in call order.
        assertEquals(Arrays.asList("x {}", "y {}"), logs("TapTapEvent"));
    }
}
