/*
 * Lists open courses in two modes: a filtered, paged list and a calendar with a per-day list. In
 * list mode, the filters are kept in view tags and fields: the subject ID on tvSubject, the
 * committed search text on etSearch, the period on ivDate, and the skill IDs in selectedSkillIDs.
 * queryOpenCourses reads these filters, sets page and isClear, and asks OpenCourseModel for data;
 * the LiveData observer then either replaces or extends the list. In calendar mode, a month change
 * requests the days that have courses and marks them, and a day selection loads that day's courses
 * into the second adapter. A Bundle event carrying "index" updates one row in whichever list is
 * showing.
 */
package com.zentevo.guangxi.student.ui.course.open;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.util.ZYDate;
import com.zentevo.guangxi.student.R;
import com.zentevo.guangxi.student.base.HWActivity;
import com.zentevo.guangxi.student.bean.Courses;
import com.zentevo.guangxi.student.bean.item.ItemCourse;
import com.zentevo.guangxi.student.bean.item.ItemSkill;
import com.zentevo.guangxi.student.http.HWHttpObserver;
import com.zentevo.guangxi.student.model.child.OpenCourseModel;
import com.zentevo.guangxi.student.widget.DatePopupWindow;
import com.zentevo.guangxi.student.widget.SkillPopupWindow;
import com.zentevo.guangxi.student.widget.SubjectPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenActivity extends HWActivity {
    /**
     * Obtained through ViewModelProviders, so all three response streams observed in onCreate come
     * from this one model instance.
     */
    private OpenCourseModel courseModel;
    /**
     * Last page number requested for the paged list: set to 1 for a fresh query, incremented for a
     * load-more, and decremented again when a load-more fails.
     */
    private int page;
    /**
     * Null means no skill filter; otherwise holds the IDs picked in the skill popup, in the order
     * they were picked.
     */
    private String[] selectedSkillIDs;
    /**
     * Tells the paged-response observer whether to replace the list (true) or append to it
     * (false); it is set per request and reset once a replacing response arrives.
     */
    private boolean isClear;

    private OpenAdapter totalOpenCourseAdapter;
    private OpenAdapter dayOpenCourseAdapter;

    /**
     * Each popup is created on first use and then reused, so its listeners are attached only once.
     */
    private SubjectPopupWindow subjectPopupWindow;
    private SkillPopupWindow skillPopupWindow;
    private DatePopupWindow datePopupWindow;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.btn_subject)
    LinearLayout btnSubject;
    @BindView(R.id.btn_skill)
    LinearLayout btnSkill;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.cl)
    CalendarLayout cl;
    @BindView(R.id.cv)
    CalendarView cv;
    @BindView(R.id.mask)
    View mask;

    /**
     * Starts this screen with no extras; all initial state comes from the layout and the first
     * query in onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The clear button is visible only while the field holds text.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });

        // Typed text is not applied until an editor action. A search action with text stores that
        // text as etSearch's tag, and any other action clears the tag. queryOpenCourses reads only
        // the tag, and page 1 reloads in either case; returning true consumes the action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                    etSearch.setTag(v.getText().toString());
                } else {
                    etSearch.setTag(null);
                }

                hideSoftKeyboard(v);
                queryOpenCourses(true);
                return true;
            }
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh always restarts the paged list from page 1 with the current filters.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryOpenCourses(true);
            }
        });

        /*  分页列表  */
        rvTotal.setLayoutManager(new LinearLayoutManager(this));
        // Paged-list adapter; its empty view appears whenever it holds no rows.
        totalOpenCourseAdapter = new OpenAdapter(this);
        totalOpenCourseAdapter.bindToRecyclerView(rvTotal);
        totalOpenCourseAdapter.setEmptyView(getEmptyView("今日暂无可报名课程", R.mipmap.course_bg_empty));
        totalOpenCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is passed to the detail screen so that a later "index" event
                // can update this same row in onMainThreadEvent.
                ItemCourse itemCourse = totalOpenCourseAdapter.getItem(position);
                OpenDetailActivity.startActivity(activity, itemCourse.getId(), position);
            }
        });
        // Each load-more asks for page + 1; see queryOpenCourses.
        totalOpenCourseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryOpenCourses(false);
            }
        });

        /*  日历列表  */
        rvDay.setLayoutManager(new LinearLayoutManager(this));
        // The day list has no load-more: each day response replaces its whole contents.
        dayOpenCourseAdapter = new OpenAdapter(this);
        dayOpenCourseAdapter.bindToRecyclerView(rvDay);
        dayOpenCourseAdapter.setEmptyView(getEmptyView("今日暂无可报名课程", R.mipmap.course_bg_empty));
        dayOpenCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemCourse itemCourse = dayOpenCourseAdapter.getItem(position);
                OpenDetailActivity.startActivity(activity, itemCourse.getId(), position);
            }
        });

        // Selecting a day loads that day's courses; out-of-range selections are ignored.
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                queryOpenCoursesByDay(calendar);
            }
        });

        // Moving to another month updates the header and requests the days of that month that have
        // courses.
        cv.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                queryOpenCoursesByMonth(year, month);
            }
        });

        courseModel = ViewModelProviders.of(this).get(OpenCourseModel.class);
        courseModel.getOpenCoursesResponse().observe(this, new HWHttpObserver<HttpResp<Courses>>(this) {
            @Override
            public void onSuccess(HttpResp<Courses> resp) {
                // A fresh query replaces the rows and clears the flag, so later responses are
                // appended unless a new fresh query sets it again.
                if (isClear) {
                    isClear = false;
                    totalOpenCourseAdapter.setNewData(resp.getData().getRecords());
                } else {
                    totalOpenCourseAdapter.addData(resp.getData().getRecords());
                }

                // The spinner is started by every queryOpenCourses call, including load-mores, so
                // it is stopped here on each success.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }

                if (totalOpenCourseAdapter.isLoading()) {
                    totalOpenCourseAdapter.loadMoreComplete();
                }

                // Ends paging once the page just loaded reaches the server's page count. For
                // example, with 3 pages and page 3 loaded, loadMoreEnd(true) stops further
                // load-more requests and hides the end footer.
                if (resp.getData().getPages() <= page) {
                    totalOpenCourseAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onError(HttpResp resp) {
                // The base observer handles the error first; this override then only resets the
                // spinner, the page number and the load-more state.
                super.onError(resp);

                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }

                // A failed load-more gives its page number back, so the next load-more asks for
                // the same page again.
                if (!isClear) {
                    page--;
                }

                // Without this the load-more footer would stay in its loading state and no further
                // load-more would trigger.
                if (totalOpenCourseAdapter.isLoading()) {
                    totalOpenCourseAdapter.loadMoreComplete();
                }
            }
        });

        courseModel.getOpenCoursesByMonthResponse().observe(this, new HWHttpObserver<HttpResp<ArrayList<Long>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<Long>> resp) {
                // An empty response leaves the calendar's existing marks unchanged.
                if (resp.getData().size() > 0) {
                    String[] date;

                    Calendar schemeCalendar;

                    Map<String, Calendar> map = new HashMap<>();
                    for (int i = 0; i < resp.getData().size(); i++) {
                        // Each timestamp is formatted as yyyy-MM-dd and split into three numeric
                        // parts; parseInt drops leading zeros, so "05" becomes 5, matching the
                        // unpadded fields of the calendar library's Calendar.
                        date = ZYDate.getDate(resp.getData().get(i), "yyyy-MM-dd").split("-");
                        schemeCalendar = getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));

                        // Keyed by the calendar's string form, so several timestamps on the same
                        // day collapse into one marked day.
                        map.put(schemeCalendar.toString(), schemeCalendar);
                    }
                    // setSchemeDate replaces the whole set of marked days, and update redraws the
                    // view so the new marks show.
                    cv.setSchemeDate(map);
                    cv.update();
                }
            }

            // Only year, month and day are set on the marker calendar; no scheme text or colour is
            // set here.
            private Calendar getSchemeCalendar(int year, int month, int day) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);

                return calendar;
            }
        });

        courseModel.getOpenCoursesByDayResponse().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemCourse>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemCourse>> resp) {
                // The day list is replaced wholesale, never appended.
                dayOpenCourseAdapter.setNewData(resp.getData());
            }
        });

        // The first fresh query runs before EventBus registration, which is undone in onDestroy.
        queryOpenCourses(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_open;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives Bundles posted on the default EventBus; -1 or a missing "index" means no row
     * changes. The list mode decides which adapter is updated: the filter bar visible means the
     * paged list, otherwise the day list. The index must be within that adapter's data or get
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle data) {
        if (data.containsKey("index")) {
            int index = data.getInt("index");
            if (index != -1) {
                if (llFiltrate.getVisibility() == View.VISIBLE) {
                    totalOpenCourseAdapter.getData().get(index).setStatus(2).setApplyStatus(1);
                    totalOpenCourseAdapter.notifyItemChanged(index);
                } else {
                    dayOpenCourseAdapter.getData().get(index).setStatus(2).setApplyStatus(1);
                    dayOpenCourseAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Called with true for any change of filter, search or refresh, and with false only for
     * load-more. For example, with page at 2 a load-more requests 3; if that fails, onError sets
     * page back to 2.
     */
    private void queryOpenCourses(boolean isClear) {
        srl.setRefreshing(true);
        page = isClear ? 1 : page + 1;
        this.isClear = isClear;

        // Empty or missing tags become null, which the model receives as no filter for that field.
        String subjectID = (tvSubject.getTag() == null || TextUtils.isEmpty(tvSubject.getTag().toString())) ? null : tvSubject.getTag().toString();
        String condition = (etSearch.getTag() == null || TextUtils.isEmpty(etSearch.getTag().toString())) ? null : etSearch.getTag().toString();

        // Precondition: ivDate must already carry a tag whose text parses as an int before the
        // first query in onCreate; the date popup later stores its period there as an Integer.
        courseModel.queryOpenCourses(page, subjectID, selectedSkillIDs, condition, Integer.parseInt(ivDate.getTag().toString()));
    }

    private void queryOpenCoursesByDay(Calendar calendar) {
        // Fields are zero-padded to yyyy-MM-dd, in Latin digits whatever the device language. For
        // example, month 3 and day 5 produce "...-03-05".
        String time = String.format(Locale.US, "%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        courseModel.queryOpenCoursesByDay(time);
    }

    private void queryOpenCoursesByMonth(int year, int month) {
        // The header uses the device locale and unpadded numbers, so month 7 shows as "7月" after
        // the year.
        tvMonth.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
        // The month request uses yyyy-MM, also in Latin digits. For example, month 7 produces
        // "...-07".
        courseModel.queryOpenCoursesByMonth(String.format(Locale.US, "%d-%02d", year, month));
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_calendar, R.id.btn_subject, R.id.btn_skill, R.id.btn_date})
    public void onViewClicked(View view) {
        // Handles every ButterKnife-bound click: back, clear search, mode toggle, and the three
        // filter popups.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Both the text and the tag are cleared, because the query reads the tag and not
                // the text.
                etSearch.setText(null);
                etSearch.setTag(null);

                hideSoftKeyboard(etSearch);
                queryOpenCourses(true);
                break;
            case R.id.btn_calendar:
                // The visibility of the filter bar is the mode flag: visible means list mode, so
                // this branch switches to calendar mode.
                if (llFiltrate.getVisibility() == View.VISIBLE) {
                    llFiltrate.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                    tvMonth.setVisibility(View.VISIBLE);
                    btnCalendar.setImageResource(R.mipmap.btn_list);

                    cl.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);
                    // Loads the month marks and the list for the current selection at once,
                    // without waiting for a new selection or month change.
                    Calendar calendar = cv.getSelectedCalendar();
                    queryOpenCoursesByMonth(calendar.getYear(), calendar.getMonth());
                    queryOpenCoursesByDay(calendar);
                } else {
                    // Returning to list mode does not reload the paged list; it shows whatever it
                    // held before.
                    llFiltrate.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.VISIBLE);
                    tvMonth.setVisibility(View.GONE);
                    btnCalendar.setImageResource(R.mipmap.btn_calendar);

                    cl.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_subject:
                showSubjectPopupWindow();
                break;
            case R.id.btn_skill:
                showSkillPopupWindow();
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
        }
    }

    /**
     * A dimming mask is shown with the popup and hidden only through the dismiss listener.
     */
    private void showSubjectPopupWindow() {
        if (subjectPopupWindow == null) {
            subjectPopupWindow = new SubjectPopupWindow(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle data) {
                    // An empty or missing ID restores the default subject label and colour and
                    // removes the subject filter.
                    String id = data.getString("id", null);
                    if (TextUtils.isEmpty(id)) {
                        tvSubject.setTag(null);
                        tvSubject.setText("学科");
                        tvSubject.setTextColor(Color.parseColor("#282828"));
                    } else {
                        tvSubject.setTag(id);
                        tvSubject.setText(data.getString("name", null));
                        tvSubject.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                    // Any choice, including clearing the subject, reloads from page 1.
                    queryOpenCourses(true);
                }
            });
            subjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mask.setVisibility(View.GONE);
                }
            });
        }

        subjectPopupWindow.showAsDropDown(btnSubject);
        mask.setVisibility(View.VISIBLE);
    }

    private void showSkillPopupWindow() {
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle data) {
                    // A null list changes nothing and triggers no reload. A single entry with an
                    // empty ID clears the skill filter; otherwise the IDs are copied in order and
                    // the names are joined with commas, so picking two skills A and B gives the
                    // label "A,B" and two IDs.
                    ArrayList<ItemSkill> skills = (ArrayList<ItemSkill>) data.getSerializable("skills");
                    if (skills != null) {
                        if (skills.size() == 1 && TextUtils.isEmpty(skills.get(0).getId())) {
                            selectedSkillIDs = null;
                            tvSkill.setText("实训项目");
                            tvSkill.setTextColor(Color.parseColor("#282828"));
                        } else {
                            int length = skills.size();
                            StringBuilder builder = new StringBuilder();
                            selectedSkillIDs = new String[length];

                            ItemSkill skill;
                            for (int i = 0; i < length; i++) {
                                skill = skills.get(i);
                                selectedSkillIDs[i] = skill.getId();
                                builder.append(skill.getName());
                                if (i < length - 1) {
                                    builder.append(",");
                                }
                            }

                            tvSkill.setText(builder.toString());
                            tvSkill.setTextColor(getColor(R.color.colorAccent));
                        }

                        queryOpenCourses(true);
                    }
                }
            });
            skillPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mask.setVisibility(View.GONE);
                }
            });
        }

        skillPopupWindow.showAsDropDown(btnSkill);
        mask.setVisibility(View.VISIBLE);
    }

    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle data) {
                    // A missing key reads as 0, which is treated the same as no date filter and
                    // restores the default label. The period is stored as an Integer tag for
                    // queryOpenCourses to parse.
                    int period = data.getInt("periodType");
                    ivDate.setTag(period);

                    if (period == 0) {
                        tvDate.setText("日期");
                        tvDate.setTextColor(Color.parseColor("#282828"));
                    } else {
                        tvDate.setText(data.getString("periodName"));
                        tvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                    // Any date choice, including clearing it, reloads from page 1.
                    queryOpenCourses(true);
                }
            });

            datePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mask.setVisibility(View.GONE);
                }
            });
        }

        // Dropped below the date button with the same mask handling as the other two popups.
        datePopupWindow.showAsDropDown(btnDate);
        mask.setVisibility(View.VISIBLE);
    }
}
