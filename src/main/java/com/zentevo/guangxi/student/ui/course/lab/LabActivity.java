/*
 * Shows bookable lab sessions in two modes: a paged list filtered by a committed keyword, chosen
 * skill IDs and a period type, and a calendar that marks the days of the shown month that have
 * sessions and lists the selected day's sessions. Each list reload goes through queryLaboratory,
 * which sets page and isClear before calling LaboratoryModel. The observer registered in onCreate
 * reads those fields when the reply arrives, to choose between replacing and appending rows and to
 * stop paging. The skill and period popups store the user's choice and reload from page one, and
 * an EventBus subscription marks one row of the visible list.
 */
package com.zentevo.guangxi.student.ui.course.lab;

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
import com.zentevo.guangxi.student.model.child.LaboratoryModel;
import com.zentevo.guangxi.student.widget.DatePopupWindow;
import com.zentevo.guangxi.student.widget.SkillPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabActivity extends HWActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.btn_skill)
    LinearLayout btnSkill;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.fl_filtrate)
    FrameLayout flFiltrate;
    @BindView(R.id.cv)
    CalendarView cv;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.cl)
    CalendarLayout cl;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Both popups are built on first use and then reused, so the choices shown inside them stay in
     * place between openings.
     */
    private SkillPopupWindow skillPopupWindow;
    private DatePopupWindow datePopupWindow;

    /**
     * Activity-scoped view model that runs the three queries; this class observes its three
     * response streams.
     */
    private LaboratoryModel laboratoryModel;

    /**
     * Last page requested: 1 after a full reload, then one higher for each load-more. An error on
     * a load-more lowers it again.
     */
    private int page;
    /**
     * Set by each request and read by the list observer; when true, the next successful reply
     * replaces the rows rather than appending to them, and the flag is then reset.
     */
    private boolean isClear;
    /**
     * IDs of the chosen skills, or null when no skill filter applies; passed unchanged to every
     * list query.
     */
    private String[] selectedSkillIDs;

    /**
     * Two separate adapters: the total one pages through filtered results, while the day one is
     * filled in one go with a single day's sessions.
     */
    private LabAdapter totalLaboratoryAdapter;
    private LabAdapter dayLaboratoryAdapter;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LabActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_lab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only shows or hides the clear button; typing alone never changes the query, which uses
        // the keyword stored in the field's tag.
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
        // Whatever the IME action, a query is sent from page one. Only the search action with
        // non-empty text stores a keyword in the tag; any other action or empty text clears it, so
        // the reload runs with no keyword.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        etSearch.setTag(v.getText().toString());
                    } else {
                        etSearch.setTag(null);
                    }
                } else {
                    etSearch.setTag(null);
                }

                hideSoftKeyboard(v);

                queryLaboratory(true);
                return true;
            }
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryLaboratory(true);
            }
        });

        // Tapping a row opens the detail screen with the row's id and its position. That position
        // is what later comes back in an EventBus bundle under "index".
        rvTotal.setLayoutManager(new LinearLayoutManager(this));
        totalLaboratoryAdapter = new LabAdapter(this);
        totalLaboratoryAdapter.bindToRecyclerView(rvTotal);
        totalLaboratoryAdapter.setEmptyView(getEmptyView("今日暂无可约实验", R.mipmap.experiment_bg_empty));
        totalLaboratoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabDetailActivity.startActivity(activity, totalLaboratoryAdapter.getItem(position).getId(), position);
            }
        });
        // Only the paged list has load-more; scrolling to its end asks for page + 1 and keeps the
        // current filters.
        totalLaboratoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryLaboratory(false);
            }
        });

        rvDay.setLayoutManager(new LinearLayoutManager(this));
        dayLaboratoryAdapter = new LabAdapter(this);
        dayLaboratoryAdapter.bindToRecyclerView(rvDay);
        dayLaboratoryAdapter.setEmptyView(getEmptyView("今日暂无可约实验", R.mipmap.experiment_bg_empty));
        dayLaboratoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LabDetailActivity.startActivity(activity, dayLaboratoryAdapter.getItem(position).getId(), position);
            }
        });

        // Selecting a day loads that day's sessions into the day list. Changing the month reloads
        // the day markers and the month title.
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                queryLaboratoryByDay(calendar);
            }
        });
        cv.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                queryLaboratoryByMonth(year, month);
            }
        });

        // The three observers below match the three model streams: the paged list, the marked days
        // of a month, and one day's sessions.
        laboratoryModel = ViewModelProviders.of(this).get(LaboratoryModel.class);
        laboratoryModel.getLaboratoryResponse().observe(this, new HWHttpObserver<HttpResp<Courses>>(this) {
            @Override
            public void onSuccess(HttpResp<Courses> response) {
                // Example: a reload sets page 1 and isClear true, so the rows are replaced. A
                // later load-more sets page 2 and isClear false, so its rows are appended.
                if (isClear) {
                    isClear = false;
                    totalLaboratoryAdapter.setNewData(response.getData().getRecords());
                } else {
                    totalLaboratoryAdapter.addData(response.getData().getRecords());
                }

                // Paging stops once the page just loaded is the last one: with getPages() 3, the
                // reply for page 3 ends load-more, while page 2 still allows another request.
                if (response.getData().getPages() <= page) {
                    totalLaboratoryAdapter.loadMoreEnd(true);
                }
            }

            // A failed load-more gives its page number back, so the next load-more asks for the
            // same page again.
            @Override
            public void onError(HttpResp response) {
                super.onError(response);
                if (!isClear) {
                    page--;
                }
            }

            // Runs for every reply, so the refresh spinner and the load-more footer are both
            // stopped whether the request succeeded or failed.
            @Override
            public void onChanged(HttpResp<Courses> response) {
                super.onChanged(response);
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (totalLaboratoryAdapter.isLoading()) {
                    totalLaboratoryAdapter.loadMoreComplete();
                }
            }
        });
        // Each returned Long is formatted as yyyy-MM-dd by ZYDate and split into year, month and
        // day, which become a marked Calendar. The map is always replaced, so an empty reply
        // clears every marker.
        laboratoryModel.getLaboratoryByMonthResponse().observe(this, new HWHttpObserver<HttpResp<ArrayList<Long>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<Long>> response) {
                Map<String, Calendar> map = new HashMap<>();
                if (response.getData().size() > 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        String[] date = ZYDate.getDate(response.getData().get(i), "yyyy-MM-dd").split("-");
                        Calendar schemeCalendar = getSchemeCalendar(Integer.parseInt(date[0]),
                                Integer.parseInt(date[1]),
                                Integer.parseInt(date[2]));
                        // Keyed by the calendar's own toString, so two timestamps on the same day
                        // give a single marker.
                        map.put(schemeCalendar.toString(), schemeCalendar);
                    }
                }
                // The scheme map is set first and update() is called afterwards, so the view
                // redraws with the new markers.
                cv.setSchemeDate(map);

                cv.update();
            }

            private Calendar getSchemeCalendar(int year, int month, int day) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);
                return calendar;
            }

        });
        laboratoryModel.getLaboratoryByDayResponse().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemCourse>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemCourse>> response) {
                // The day list is always replaced, never appended, since each reply covers exactly
                // one day.
                dayLaboratoryAdapter.setNewData(response.getData());
            }
        });

        // The first load runs with no keyword, no skill filter and whatever period type ivDate
        // carries at this point.
        queryLaboratory(true);

        // Registered here and unregistered in onDestroy, so events are only received while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks the row at the posted index by setting status and applyStatus to 1. It uses the paged
     * list when the filter bar is visible and the day list otherwise, so the index must belong to
     * the list that was showing when the row was opened. An index of -1 or a bundle without
     * "index" changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMainThreadEvent(Bundle bundle) {
        if (bundle.containsKey("index")) {
            int position = bundle.getInt("index");
            if (position != -1) {
                if (flFiltrate.getVisibility() == View.VISIBLE) {
                    totalLaboratoryAdapter.getData().get(position).setStatus(1).setApplyStatus(1);
                    totalLaboratoryAdapter.notifyItemChanged(position);
                } else {
                    dayLaboratoryAdapter.getData().get(position).setStatus(1).setApplyStatus(1);
                    dayLaboratoryAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Shows the spinner, picks the page (1 when clearing, else the previous page + 1) and records
     * isClear for the observer. It then sends the stored keyword, with an empty tag treated as
     * null, the skill IDs, and the period type parsed from the ivDate tag, which must hold text
     * that parses as an int.
     */
    private void queryLaboratory(boolean clear) {
        srl.setRefreshing(true);
        page = clear ? 1 : page + 1;
        isClear = clear;
        String keyword = etSearch.getTag() == null || TextUtils.isEmpty(etSearch.getTag().toString()) ? null : etSearch.getTag().toString();
        laboratoryModel.queryLaboratory(page, selectedSkillIDs, keyword, Integer.parseInt(ivDate.getTag().toString()));
    }

    private void queryLaboratoryByDay(Calendar calendar) {
        // Month and day are zero-padded to two digits, giving a fixed yyyy-MM-dd form in Latin
        // digits whatever the device language.
        String day = String.format(Locale.US, "%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        laboratoryModel.queryLaboratoryByDay(day);
    }

    /**
     * The title uses the device locale, while the query uses Locale.US with a zero-padded month;
     * for example, month 3 is sent as "-03" after the year.
     */
    private void queryLaboratoryByMonth(int year, int month) {
        tvMonth.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
        laboratoryModel.queryLaboratoryByMonth(String.format(Locale.US, "%d-%02d", year, month));
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_calendar, R.id.btn_skill, R.id.btn_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                etSearch.setText(null);
                etSearch.setTag(null);
                hideSoftKeyboard(etSearch);
                queryLaboratory(true);
                break;
            case R.id.btn_calendar:
                // Toggles between modes. When the filter bar is visible, the list is hidden and
                // the calendar is shown, and the month markers and the day list are requested for
                // the day currently selected, since they may be stale. The other branch only
                // restores the list views and sends no query.
                if (flFiltrate.getVisibility() == View.VISIBLE) {
                    flFiltrate.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                    tvMonth.setVisibility(View.VISIBLE);
                    btnCalendar.setImageResource(R.mipmap.btn_list);
                    cl.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);

                    Calendar selectedCalendar = cv.getSelectedCalendar();
                    queryLaboratoryByMonth(selectedCalendar.getYear(), selectedCalendar.getMonth());
                    queryLaboratoryByDay(selectedCalendar);
                } else {
                    flFiltrate.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.VISIBLE);
                    tvMonth.setVisibility(View.GONE);
                    btnCalendar.setImageResource(R.mipmap.btn_calendar);
                    cl.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_skill:
                showSkillPopupWindow();
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the skill chooser below its button and shows the mask behind it; the dismiss listener
     * hides the mask again.
     */
    private void showSkillPopupWindow() {
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    List<ItemSkill> skills = (ArrayList<ItemSkill>) bundle.getSerializable("skills");
                    if (skills != null) {
                        // A reply holding one skill with an empty id means no filter: the IDs are
                        // cleared and the label is reset. Otherwise every id is kept in order, and
                        // the names are joined with commas, so names A and B show as "A,B".
                        if (skills.size() == 1 && TextUtils.isEmpty(skills.get(0).getId())) {
                            selectedSkillIDs = null;
                            tvSkill.setText("实训项目");
                            tvSkill.setTextColor(Color.parseColor("#282828"));
                        } else {
                            int size = skills.size();
                            StringBuilder sb = new StringBuilder();
                            selectedSkillIDs = new String[size];
                            for (int i = 0; i < size; i++) {
                                ItemSkill skill = skills.get(i);
                                selectedSkillIDs[i] = skill.getId();
                                sb.append(skill.getName());
                                if (i < size - 1) {
                                    sb.append(",");
                                }
                            }
                            tvSkill.setText(sb.toString());
                            tvSkill.setTextColor(getColor(R.color.colorAccent));
                        }

                        // Any non-null reply reloads from page one with the new skill filter; a
                        // null list leaves both the filter and the list unchanged.
                        queryLaboratory(true);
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

    /**
     * Opens the period chooser, built once like the skill popup, and shows the mask until it is
     * dismissed.
     */
    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    int periodType = bundle.getInt("periodType");
                    // The chosen periodType is kept in the ivDate tag, which is where
                    // queryLaboratory reads it; a value of 0 also resets the label to its default
                    // text and color.
                    ivDate.setTag(periodType);
                    if (periodType == 0) {
                        tvDate.setText("日期");
                        tvDate.setTextColor(Color.parseColor("#282828"));
                    } else {
                        tvDate.setText(bundle.getString("periodName"));
                        tvDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    // Each choice, including 0, reloads from page one so that the list matches the
                    // new period.
                    queryLaboratory(true);
                }
            });
            datePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mask.setVisibility(View.GONE);
                }
            });
        }
        datePopupWindow.showAsDropDown(btnDate);
        mask.setVisibility(View.VISIBLE);
    }
}
