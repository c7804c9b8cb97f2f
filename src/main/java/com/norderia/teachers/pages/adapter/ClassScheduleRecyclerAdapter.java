/*
 * Binds one row of a weekly timetable: a section label followed by seven day cells, Monday through
 * Sunday, each filled with that day's text from the bean. Rows alternate between two shades chosen
 * by the row's adapter position, and the section cell uses its own pair of colors.
 * toChineseSection turns the section number into Chinese numerals by splitting it into tens and
 * units and handing each part to digitToChinese or tensToChinese. The result is then placed into
 * the section string resource.
 */
package com.norderia.teachers.pages.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norderia.teachers.R;
import com.norderia.teachers.pages.entity.ClassScheduleBean;

import org.jetbrains.annotations.NotNull;

/**
 * 班级课程表
 */
public class ClassScheduleRecyclerAdapter extends BaseQuickAdapter<ClassScheduleBean, BaseViewHolder> {

    // 节数背景颜色
    public int[] sectionColors = {R.color.blue_195096FF, R.color.blue_305096FF};

    // 课程背景颜色
    public int[] rowColors = {R.color.white, R.color.white_F2F4F8};

    public ClassScheduleRecyclerAdapter() {
        super(R.layout.adapter_class_schedule);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ClassScheduleBean bean) {

        int position = holder.getAdapterPosition();
        // Even positions take index 0 and odd positions take index 1 in both color arrays. For
        // example, position 3 gives 3 % 2 = 1, the second shade, so each array needs at least two
        // entries.
        int colorValue = (position % 2 == 0) ? 0 : 1;

        // The Chinese numeral fills the placeholder of the section format string.
        holder.setText(R.id.tv_class_schedule_section, getContext().getString(R.string.section, toChineseSection(bean.getSection())));
        holder.setBackgroundResource(R.id.tv_class_schedule_section, sectionColors[colorValue]);

        holder.setText(R.id.tv_class_schedule_monday, bean.getMonday());
        holder.setBackgroundResource(R.id.tv_class_schedule_monday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_tuesday, bean.getTuesday());
        holder.setBackgroundResource(R.id.tv_class_schedule_tuesday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_wednesday, bean.getWednesday());
        holder.setBackgroundResource(R.id.tv_class_schedule_wednesday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_thursday, bean.getThursday());
        holder.setBackgroundResource(R.id.tv_class_schedule_thursday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_friday, bean.getFriday());
        holder.setBackgroundResource(R.id.tv_class_schedule_friday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_saturday, bean.getSaturday());
        holder.setBackgroundResource(R.id.tv_class_schedule_saturday, rowColors[colorValue]);
        holder.setText(R.id.tv_class_schedule_sunday, bean.getSunday());
        holder.setBackgroundResource(R.id.tv_class_schedule_sunday, rowColors[colorValue]);
    }

    /**
     * 课程表节数 转中文
     */
    public final String toChineseSection(int number) {
        // Single digits go straight to digitToChinese with zero shown, so 0 gives 零 and 7 gives 七.
        // Negative numbers also land here and fall through to its default, an empty string.
        if (number < 10) {
            return digitToChinese(number, true);
        } else if (number < 100) {
            // For two digits, the tens prefix and the units digit are joined, and a zero unit is
            // dropped: 12 gives 十 + 二 = 十二, 20 gives 二十 + "" = 二十, and 35 gives 三十五.
            int tens = (number / 10) % 10;
            int units = number % 10;
            return tensToChinese(tens) + digitToChinese(units, false);
        } else {
            // Numbers of 100 or more yield an empty label.
            return "";
        }
    }

    /**
     * showZero decides whether 0 prints 零 or nothing. Any value outside 0 to 9 returns an empty
     * string.
     */
    public final String digitToChinese(int num, boolean showZero) {
        switch (num) {
            case 0:
                return (showZero ? "零" : "");
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    public final String tensToChinese(int num) {
        // A tens digit of 1 gives 十 rather than 一十, so 15 reads 十五. Values outside 1 to 9,
        // including 0, return an empty string.
        switch (num) {
            case 1:
                return "十";
            case 2:
                return "二十";
            case 3:
                return "三十";
            case 4:
                return "四十";
            case 5:
                return "五十";
            case 6:
                return "六十";
            case 7:
                return "七十";
            case 8:
                return "八十";
            case 9:
                return "九十";
            default:
                return "";
        }
    }
}
