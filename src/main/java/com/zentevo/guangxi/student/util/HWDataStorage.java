/*
 * Keeps the app's local data behind one shared instance. User settings, tokens and flags go in a
 * private SharedPreferences file, while search history, saved courses and chapters go in a
 * greenDAO SQLite database. init must run before any other method, since it creates the
 * preferences, editor and DAO session that everything else uses. Every database lookup is filtered
 * by the user id read from preferences, so saving a different user id changes which rows are seen.
 * Saves first look up a row with the same user and key and overwrite it, so repeat saves update
 * rather than duplicate.
 */
package com.zentevo.guangxi.student.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentevo.guangxi.student.bean.Account;
import com.zentevo.guangxi.student.bean.Study;
import com.zentevo.guangxi.student.bean.db.Chapter;
import com.zentevo.guangxi.student.bean.db.Course;
import com.zentevo.guangxi.student.bean.db.Search;
import com.zentevo.guangxi.student.bean.greendao.ChapterDao;
import com.zentevo.guangxi.student.bean.greendao.CourseDao;
import com.zentevo.guangxi.student.bean.greendao.DaoMaster;
import com.zentevo.guangxi.student.bean.greendao.DaoSession;
import com.zentevo.guangxi.student.bean.greendao.SearchDao;
import com.zentevo.guangxi.student.bean.item.ItemAutoCourseChapter;

import java.util.List;

/**
 * 数据缓存
 */

public class HWDataStorage {

    private DaoSession daoSession;
    private SharedPreferences sp;
    /**
     * One editor is created in init and reused by most setters, each of which commits its own
     * change at once; commit writes synchronously.
     */
    private SharedPreferences.Editor editor;
    private static HWDataStorage instance;

    /**
     * Created lazily on first use; the instance cannot be used until init has been called on it.
     */
    public static HWDataStorage getInstance() {
        if (instance == null) {
            instance = new HWDataStorage();
        }

        return instance;
    }

    /**
     * Opens the private preferences file hw_data and the HiWill.db database through greenDAO's
     * DevOpenHelper, then keeps one DAO session for the life of the instance.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences("hw_data", Context.MODE_PRIVATE);
        editor = sp.edit();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "HiWill.db");
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        daoSession = master.newSession();
    }

    /**
     * Putting null for a String key removes it, so afterwards getUserId and getToken return null;
     * other values, such as the refresh token and profile fields, are kept.
     */
    public void clear() {
        saveUserId(null);
        saveToken(null);
    }

    /**
     * =============================================Search start=============================================
     */

    /**
     * 保存搜索值
     */
    public void saveSearch(Search item) {
        // The item is stamped with the current user's id before the lookup, so history is kept per
        // user.
        item.setUserId(getUserId());
        // 去重
        Search query = daoSession.getSearchDao().queryBuilder()
                .where(SearchDao.Properties.UserId.eq(getUserId()),
                        SearchDao.Properties.History.eq(item.getHistory()))
                .unique();
        // The lookup matches the same user and the same history text; when none exists a fresh
        // Search is used, so a repeated term goes through the existing row instead of adding a
        // second one.
        if (query == null) {
            query = new Search();
        }

        query.copy(item);
        daoSession.getSearchDao().save(query);
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        // Returns null when no user id has been saved, or after clear.
        return sp.getString("userId", null);
    }

    public HWDataStorage saveUserId(String userId) {
        // commit rather than apply, so the id is on disk before this returns; a null id removes
        // the key.
        editor.putString("userId", userId).commit();
        return this;
    }

    /**
     * 获取最近的搜索记录
     */
    public List<Search> querySearch() {
        // Newest first by Id, capped at 10: if the user's rows have ids 1 to 15, ids 15 down to 6
        // come back.
        return daoSession.getSearchDao().queryBuilder()
                .where(SearchDao.Properties.UserId.eq(getUserId()))
                .orderDesc(SearchDao.Properties.Id)
                .limit(10)
                .list();
    }

    public void deleteTotalSearch() {
        // Deletes the search history of every user, not only the current one.
        daoSession.getSearchDao().deleteAll();
    }

    /**
     * =============================================Search end===============================================
     *
     * =============================================Course start=============================================
     */

    public void saveCourse(Study item) {
        // 去重
        Course resultCourse = HWDataStorage.getInstance().queryCourse(item.getId());

        // queryCourse already filters by the current user, so a found row keeps its user id and
        // only a new row gets it set.
        if (resultCourse == null) {
            resultCourse = new Course();
            resultCourse.setUserId(getUserId());
        }

        // These fields are overwritten on every save; poster comes from the cover URL and
        // organName from the subject name.
        resultCourse.setCourseId(item.getId());
        resultCourse.setName(item.getName());
        resultCourse.setPoster(item.getCoverUrl());
        resultCourse.setOrganName(item.getSubjectName());
        resultCourse.setChapterNum(item.getChapterNum());

        // save inserts the new row or updates the found one.
        daoSession.getCourseDao().save(resultCourse);
    }

    /**
     * 获取课程
     */
    public Course queryCourse(String courseId) {
        // Returns null when the current user has no course with this id.
        return daoSession.getCourseDao().queryBuilder()
                .where(CourseDao.Properties.UserId.eq(getUserId()),
                        CourseDao.Properties.CourseId.eq(courseId))
                .unique();
    }

    /**
     * 删除课程
     */
    public void deleteCourse(String courseId) {
        // 查询并删除
        Course course = daoSession.getCourseDao().queryBuilder()
                .where(CourseDao.Properties.UserId.eq(getUserId()),
                        CourseDao.Properties.CourseId.eq(courseId))
                .unique();

        // Removes at most that one course row; its chapters are not touched here.
        if (course != null) {
            daoSession.getCourseDao().delete(course);
        }
    }


    /**
     * =============================================Course end===============================================
     *
     * =============================================Chapter start=============================================
     */

    public List<Course> queryCourses() {
        // All saved courses of the current user, with no ordering applied.
        return daoSession.getCourseDao().queryBuilder()
                .where(CourseDao.Properties.UserId.eq(getUserId()))
                .list();
    }

    public void saveChapter(String courseId, ItemAutoCourseChapter resource) {
        // 去重
        Chapter resultChapter = HWDataStorage.getInstance().queryChapter(resource.getId());

        // Same dedupe as saveCourse, keyed on chapter id for the current user; a found chapter is
        // moved to the given courseId.
        if (resultChapter == null) {
            resultChapter = new Chapter();
            resultChapter.setUserId(getUserId());
        }

        // Status and size are not set here, so a re-saved chapter keeps the values written by
        // updateChapterStatus and updateChapterSize.
        resultChapter.setCourseId(courseId);
        resultChapter.setChapterId(resource.getId());
        resultChapter.setResUrl(resource.getResourceUrl());
        resultChapter.setName(resource.getName());
        resultChapter.setType(resource.getResourceType());

        daoSession.getChapterDao().save(resultChapter);
    }

    /**
     * 获取单元
     */
    public List<Chapter> queryChaptersByUserId() {
        return daoSession.getChapterDao().queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()))
                .list();
    }

    /**
     * 获取某个课程的单元
     */
    public List<Chapter> queryChaptersByCourseId(String courseId) {
        // A null or empty courseId returns null, not an empty list, so callers must check for
        // null.
        if (!TextUtils.isEmpty(courseId)) {
            return daoSession.getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.UserId.eq(getUserId()),
                            ChapterDao.Properties.CourseId.eq(courseId))
                    .list();
        }

        return null;
    }

    /**
     * 获取已下载完成的单元
     */
    public List<Chapter> queryFinishedChapters(String courseId) {
        // Status equal to 2 here and not equal to 2 in queryUnfinishedChaptersByCourseId split a
        // course's chapters between the two queries.
        return daoSession.getChapterDao().queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()),
                        ChapterDao.Properties.CourseId.eq(courseId),
                        ChapterDao.Properties.Status.eq(2))
                .list();
    }

    /**
     * 获取未下载完成的单元
     */
    public List<Chapter> queryUnfinishedChaptersByCourseId(String courseId) {
        return daoSession.getChapterDao().queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()),
                        ChapterDao.Properties.CourseId.eq(courseId),
                        ChapterDao.Properties.Status.notEq(2))
                .list();
    }

    /**
     * 获取未下载完成的单元
     */
    public List<Chapter> queryUnfinishedChapters() {
        // Same status filter as queryUnfinishedChaptersByCourseId, but across every course of the
        // current user.
        return daoSession.getChapterDao().queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()),
                        ChapterDao.Properties.Status.notEq(2))
                .list();
    }

    /**
     * 删除单元
     */
    public void deleteChapter(String chapterId) {
        // 查询并删除
        Chapter chapter = daoSession.getChapterDao().queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()),
                        ChapterDao.Properties.ChapterId.eq(chapterId))
                .unique();

        // Does nothing when the current user has no such chapter.
        if (chapter != null) {
            daoSession.getChapterDao().delete(chapter);
        }
    }

    /**
     * 更新单元
     */
    public void updateChapterSize(String chapterId, int size) {
        // A missing chapter is ignored; update, not save, is used because the row was just found.
        Chapter chapter = queryChapter(chapterId);

        if (chapter != null) {
            chapter.setSize(size);
            daoSession.getChapterDao().update(chapter);
        }
    }

    public void updateChapterStatus(String chapterId, int status) {
        Chapter chapter = queryChapter(chapterId);

        if (chapter != null) {
            chapter.setStatus(status);
            daoSession.getChapterDao().update(chapter);
        }
    }

    /**
     * 获取单元状态
     */
    public int queryChapterStatusById(String chapterId) {
        Chapter chapter = queryChapter(chapterId);
        // Returns -1 when the current user has no chapter with this id.
        return chapter == null ? -1 : chapter.getStatus();
    }

    /**
     * 获取单元
     */
    public Chapter queryChapter(String chapterId) {
        // The lookup behind saveChapter, both update methods and queryChapterStatusById; null when
        // not found.
        return daoSession.getChapterDao()
                .queryBuilder()
                .where(ChapterDao.Properties.UserId.eq(getUserId()),
                        ChapterDao.Properties.ChapterId.eq(chapterId))
                .unique();
    }

    /**
     * =============================================Chapter end===============================================
     *
     * =============================================sp start=============================================
     */

    /**
     * 保存用户信息
     */
    public HWDataStorage saveUserInfo(Account account) {
        // Also writes userId, so getUserId returns this account's id afterwards; all fields go out
        // in one commit, and a null String field removes its key.
        editor
                .putString("userId", account.getId())
                .putString("account", account.getAccount())
                .putString("mobile", account.getMobile())
                .putString("nickname", account.getNickname())
                .putString("email", account.getEmail())
                .putString("sex", account.getSex())
                .putString("birthday", account.getBirthday())
                .putString("avatarUrl", account.getAvatarUrl())
                .putInt("pushSwitch", account.getPushSwitch())
                .commit();
        return this;
    }

    /**
     * 获取用户信息
     */
    public Account getUserInfo() {
        // Missing strings come back as null and pushSwitch defaults to 1, the same default
        // getPushStatus uses for this shared key.
        return new Account(sp.getString("userId", null),
                sp.getString("account", null),
                sp.getString("mobile", null),
                sp.getString("nickname", null),
                sp.getString("email", null),
                sp.getString("sex", null),
                sp.getString("birthday", null),
                sp.getString("avatarUrl", null),
                sp.getInt("pushSwitch", 1));
    }

    /**
     * 保存机构名称
     */
    public HWDataStorage saveInstitutionName(String institutionName) {
        editor.putString("institutionName", institutionName).commit();
        return this;
    }

    /**
     * 获取机构
     */
    public String getInstitutionName() {
        return sp.getString("institutionName", null);
    }

    /**
     * 保存用户是否开启消息推送状态
     */
    public HWDataStorage savePushStatus(int status) {
        // Shares the pushSwitch key with saveUserInfo and getUserInfo.
        editor.putInt("pushSwitch", status).commit();
        return this;
    }

    /**
     * 获取用户消息推送状态
     */
    public int getPushStatus() {
        return sp.getInt("pushSwitch", 1);
    }

    /**
     * 保存 token 存储时间
     */
    public HWDataStorage saveTokenTime(long time) {
        editor.putLong("token_time", time).commit();
        return this;
    }

    /**
     * 获取 token 存储时间
     */
    public long getTokenTime() {
        // Returns 0 when no time has been saved.
        return sp.getLong("token_time", 0);
    }

    /**
     * 保存 refreshToken
     */
    public HWDataStorage saveRefreshToken(String token) {
        editor.putString("refreshToken", token).commit();
        return this;
    }

    /**
     * 获取 refreshToken
     */
    public String getRefreshToken() {
        return sp.getString("refreshToken", null);
    }

    /**
     * 保存 token
     */
    public HWDataStorage saveToken(String token) {
        editor.putString("token", token).commit();
        return this;
    }

    /**
     * 获取 token
     */
    public String getToken() {
        return sp.getString("token", null);
    }

    /**
     * 保存第一次打开应用状态
     */
    public HWDataStorage saveFirstOpen() {
        // Only writes false; isFirstOpen reads true until this has been called once, and nothing
        // here sets it back to true.
        editor.putBoolean("first_open", false).commit();
        return this;
    }

    /**
     * 是否第一次打开应用
     */
    public boolean isFirstOpen() {
        return sp.getBoolean("first_open", true);
    }

    /**
     * 保存结束状态
     */
    public HWDataStorage saveFinish(boolean isFinish) {
        editor.putBoolean("isFinish", isFinish).commit();
        return this;
    }

    /**
     * 获取结束状态
     */
    public boolean isFinish() {
        return sp.getBoolean("isFinish", false);
    }

    /**
     * 保存documentUUID
     */
    public HWDataStorage saveUUID(String uuid) {
        editor.putString("uuid", uuid).commit();
        return this;
    }

    /**
     * 获取documentUUID
     */
    public String getUUID() {
        return sp.getString("uuid", null);
    }

    /**
     * 保存系统下载服务ID
     */
    public HWDataStorage saveDownloadId(long systemId) {
        // Uses a fresh editor with apply, which updates the in-memory value at once and writes to
        // disk in the background; getDownloadId returns -1 when none is stored.
        sp.edit().putLong("downloadId", systemId).apply();
        return this;
    }

    /**
     * 获取系统下载服务ID
     */
    public long getDownloadId() {
        return sp.getLong("downloadId", -1);
    }

    /**
     * 保存是否问卷调查结束
     */
    public HWDataStorage saveQuestionEnd(boolean isEnd) {
        editor.putBoolean("question_end", isEnd).commit();
        return this;
    }

    /**
     * 是否问卷调查结束
     */
    public boolean isQuestionEnd() {
        return sp.getBoolean("question_end", false);
    }

    /**
     * 保存发布类型
     */
    public HWDataStorage saveBuildType(String buildType) {
        // Written with apply, like saveDownloadId; getBuildType returns null until set.
        sp.edit().putString("build_type", buildType).apply();
        return this;
    }

    /**
     * 当前发布类型
     */
    public String getBuildType() {
        return sp.getString("build_type", null);
    }

    /**
     * 保存学习时长
     */
    public HWDataStorage saveSumMinutes(int minutes) {
        // Written with apply; getSumMinutes returns 0 until a value is stored.
        sp.edit().putInt("sum_minutes", minutes).apply();
        return this;
    }

    /**
     * 获取学习时长
     */
    public int getSumMinutes() {
        return sp.getInt("sum_minutes", 0);
    }

    /**
     * 保存是否已经绑定手机号
     */
    public HWDataStorage saveBindMobile(boolean isBind) {
        editor.putBoolean("is_bind", isBind).commit();
        return this;
    }

    /**
     * 是否已经绑定手机号
     */
    public boolean isBindMobile() {
        return sp.getBoolean("is_bind", false);
    }

    /**
     * 保存是否提醒绑定手机号：默认提醒
     */
    public HWDataStorage saveHintBindMobile(boolean isHint) {
        // isHintBindMobile defaults to true, so hinting stays on until false is saved.
        editor.putBoolean("is_hint_bind", isHint).commit();
        return this;
    }

    /**
     * 是否提醒绑定手机号
     */
    public boolean isHintBindMobile() {
        return sp.getBoolean("is_hint_bind", true);
    }

    /**
     * 修改用户 name
     */
    public HWDataStorage updateNickname(String nickname) {
        // Writes the same key saveUserInfo uses, so getUserInfo picks up the new nickname.
        editor.putString("nickname", nickname).commit();
        return this;
    }

    /**
     * 更新用户设置
     */
    public HWDataStorage updateUserInfo(String avatarUrl, String nickname, String sex) {
        // Overwrites only these three profile keys; passing null for one removes it, and
        // getUserInfo then returns null for that field.
        editor.putString("avatarUrl", avatarUrl)
                .putString("nickname", nickname)
                .putString("sex", sex)
                .commit();
        return this;
    }

    /**
     * =============================================sp end===============================================
     */
}
