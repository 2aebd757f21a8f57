/*
 * Shows a month calendar with the user's notes and lists the notes for the selected day. Notes are
 * stored as a list under the "noteList" key through SpHelper. refreshNotes reloads them into the
 * calendar's markers, and showNotesForDate filters them down to the selected day for the
 * RecyclerView adapter. Picking a day, turning the page and returning to the screen each end in
 * one of these refreshes. The add button opens the note editor for the selected date, and deleting
 * a note rewrites the stored list.
 */
package com.zy.device.page;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zy.device.R;
import com.zy.device.adapter.NoteAdapter;
import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityInfoHomeBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.nlf.calendar.Solar;

import p6.DateBean;
import model.NoteBean;

import q6.OnSingleChooseListener;

import app.util.SpHelper;

public class HomeInfoActivity extends BasicBaseActivity<ActivityInfoHomeBinding> {

    public NoteAdapter noteAdapter;

    /**
     * Reads the stored notes fresh each time, so notes added in the editor show up when onResume
     * calls this again.
     */
    public final void refreshNotes() {
        List<NoteBean> noteBeans = SpHelper.getInstance().getList("noteList");
        viewBinding.calendar.setNoteList(noteBeans);
        showNotesForDate();
    }

    @Override
    public void initData() {
        Solar currentDate = Solar.fromDate(new Date());
        // Limits browsing to January 1990 through December 2100, opens on the current month and
        // preselects today, with dates written as unpadded "year.month" or "year.month.day"
        // strings.
        viewBinding.calendar.setStartEndDate("1990.1", "2100.12").setInitDate(currentDate.getYear() + "." + currentDate.getMonth()).setSingleDate(currentDate.getYear() + "." + currentDate.getMonth() + "." + currentDate.getDay()).init();
        viewBinding.tvDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
        viewBinding.calendar.setOnPagerChangeListener(date1 -> {
            // Only a full year, month and day array moves the view. The calendar then jumps to it
            // and selects that same day, so the selection follows the page being shown.
            if (date1.length > 2) {
                viewBinding.tvDate.setText(date1[0] + "年" + date1[1] + "月");
                viewBinding.calendar.jumpToDate(date1[0], date1[1], date1[2]);
                viewBinding.calendar.setSingleDate(date1[0] + "." + date1[1] + "." + date1[2]);
            }
        });
        viewBinding.calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                int[] date1 = date.getDate();
                int year = date1[0];
                int month = date1[1];
                int day = date1[2];
                viewBinding.calendar.setSingleDate(year + "." + month + "." + day);
                refreshNotes();
            }
        });
    }

    /**
     * Keeps the notes whose unpadded "year.month.day" string equals the selected date. For
     * example, a note dated 2024, 3, 5 gives "2024.3.5" and matches only when the calendar's
     * selected day is 2024.3.5. It needs noteAdapter, which setListener creates.
     */
    public final void showNotesForDate() {
        List<NoteBean> noteBeans = SpHelper.getInstance().getList("noteList");
        List<NoteBean> dateBeans = new ArrayList<>();
        if(!noteBeans.isEmpty()){
            for (int i = 0; i < noteBeans.size(); i++) {
                NoteBean bean = noteBeans.get(i);
                String day = bean.year + "." + bean.month + "." + bean.day;
                int[] date = viewBinding.calendar.getSingleDate().getDate();
                if(day.equals(date[0] + "." + date[1] + "." + date[2])){
                    dateBeans.add(bean);
                }
            }
        }
        noteAdapter.setNewData(dateBeans);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshNotes();
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(v -> finish());
        viewBinding.ivLeft.setOnClickListener(v -> viewBinding.calendar.lastMonth());
        viewBinding.ivRight.setOnClickListener(v -> viewBinding.calendar.nextMonth());
        viewBinding.ivAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddRzActivity.class);
            int[] date = viewBinding.calendar.getSingleDate().getDate();
            int year = date[0];
            int month = date[1];
            int day = date[2];
            intent.putExtra("year", year);
            intent.putExtra("mo", month);
            intent.putExtra("day", day);
            startActivity(intent);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.rvList.setLayoutManager(layoutManager);
        List<NoteBean> list = new ArrayList<>();
        // The adapter starts empty and is filled later by showNotesForDate.
        noteAdapter = new NoteAdapter(R.layout.item_note, list, this);
        viewBinding.rvList.setAdapter(noteAdapter);
        noteAdapter.setOnItemDeleteClickListener(new NoteAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDelete(int position) {
                NoteBean bean = noteAdapter.getData().get(position);
                // Identifies a note by joining year, month, day, title and content with dashes,
                // such as "2024-3-5-Meeting-Agenda". Every stored note with an identical key is
                // removed, so exact duplicates disappear together.
                String dateTime = bean.year + "-" + bean.month + "-" + bean.day + "-" + bean.title + "-" + bean.content;
                List<NoteBean> noteBeans = SpHelper.getInstance().getList("noteList");
                if(!noteBeans.isEmpty()){
                    for (int i = 0; i < noteBeans.size(); i++) {
                        NoteBean bean1 = noteBeans.get(i);
                        String dateTime1 = bean1.year + "-" + bean1.month + "-" + bean1.day + "-" + bean1.title + "-" + bean1.content;
                        if(dateTime1.equals(dateTime)){
                            noteBeans.remove(i);
                            i--; // the next entry has moved into place i
                        }
                    }
                }
                // Saves the reduced list back, then refilters the visible list for the selected
                // day.
                SpHelper.getInstance().putList("noteList", noteBeans);
                showNotesForDate();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
