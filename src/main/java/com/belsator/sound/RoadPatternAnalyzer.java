/*
 * Lays a sequence of raw results from 1 to 12 out as grid points arranged in columns, then checks
 * the column lengths against five fixed shapes. analyze first calls buildHistory, which resets the
 * layout state and passes each result through toRoadCell. That step fills both the RoadPoint list
 * and the per-column counts in history. The five detect methods then read only history and that
 * list, so they depend on buildHistory having run earlier in the same call. Layout state is kept
 * in instance fields and is overwritten by each analyze call.
 */
package com.belsator.sound;

import com.ca.dg.view.custom.road.RoadPoint;

import java.util.ArrayList;

public class RoadPatternAnalyzer {

    /**
     * These are the detectors' return codes, 1 to 8. Where there is an A/B pair, the raw result of
     * the point found in the last column decides which one is returned.
     */
    private static int patternOneA = 1;

    private static int patternOneB = 2;

    private static int patternTwoA = 3;

    private static int patternTwoB = 4;

    private static int patternThreeA = 5;

    private static int patternFourA = 6;

    private static int patternFourB = 7;

    private static int patternFiveA = 8;

    // 以下为靴路算法变量
    /** 靴上一有效值类型 */
    int lastType = -1;

    /** 当前点在列中的行号 */
    int runLength = -1;

    /** 存储数据的坐标x */
    int columnIndex = 0;

    /** 存储数据额外的列 */
    int extraColumns = 0;

    /** 每列初始的行数上限加1 */
    int maxRows = 100;

    /** 每列的行数限制 */
    int[] columnLimits = new int[100];

    /** 记录每列的个数 */
    ArrayList<Integer> history = new ArrayList<Integer>();;

    /**
     * 根据路单计算五种走势模式<br>
     * 返回数组依次为五个检测方法的结果，无匹配时为0
     *
     * @return 各模式的检测结果
     */
    public int[] analyze(ArrayList dltData) {

        // buildHistory must run first because it clears and refills history, which every detector
        // below reads.
        ArrayList<RoadPoint> bigRoadDataList = buildHistory(dltData);

        int patternOneFlag = detectPatternOne(bigRoadDataList);
        int patternTwoFlag = detectPatternTwo(bigRoadDataList);
        int patternThreeFlag = detectPatternThree(bigRoadDataList);
        int patternFourFlag = detectPatternFour(bigRoadDataList);
        int patternFiveFlag = detectPatternFive(bigRoadDataList);

        return new int[]{patternOneFlag, patternTwoFlag, patternThreeFlag, patternFourFlag,
                patternFiveFlag};
    }

    /**
     * 最后一列长度不小于4时，按该列对应点的类型给出结果
     *
     * @return 1或2，0为无匹配
     */
    private int detectPatternOne(ArrayList<RoadPoint> bigRoadDataList) {
        // An empty or null input leaves history empty, so this check returns 0 for it.
        if (history.size() < 1) {
            return 0;
        }

        if (history.get(history.size() - 1) >= 4) {
            int oneLongColumn = history.size() - 1;
            int oneLongType = 0;
            // Takes the type of the first point whose x coordinate equals the last history index.
            // Raw results 1-4 give patternOneA and 5-8 give patternOneB. If the first match is a
            // 9-12 point, or no point matches, the method returns 0.
            for (int j = 0; j < bigRoadDataList.size(); j++) {
                if (bigRoadDataList.get(j).getX() == oneLongColumn) {
                    oneLongType = bigRoadDataList.get(j).getType();
                    break;
                }
            }

            if ((oneLongType == 1) || (oneLongType == 2) || (oneLongType == 3) || (oneLongType == 4)) {
                return patternOneA;
            } else if ((oneLongType == 5) || (oneLongType == 6) || (oneLongType == 7) || (oneLongType == 8)) {
                return patternOneB;
            }
        }

        return 0;
    }

    /**
     * 最近四列长度依次为1、2、1、2时，按最后一列对应点的类型给出结果
     *
     * @return 3或4，0为无匹配
     */
    private int detectPatternTwo(ArrayList<RoadPoint> bigRoadDataList) {
        if (history.size() < 4) {
            return 0;
        }

        // Read from the end, the last four counts must be 2, 1, 2, 1, so a history ending [.., 1,
        // 2, 1, 2] matches.
        if ((history.get(history.size() - 1) == 2)
                && (history.get(history.size() - 3) == 2)
                && (history.get(history.size() - 2) == 1)
                && (history.get(history.size() - 4) == 1)) {
            int towDragoonsColumn = history.size() - 1;
            int towDragoonsType = 0;
            for (int k = 0; k < bigRoadDataList.size(); k++) {
                if (bigRoadDataList.get(k).getX() == towDragoonsColumn) {
                    towDragoonsType = bigRoadDataList.get(k).getType();
                    break;
                }
            }
            if ((towDragoonsType == 1) || (towDragoonsType == 2) || (towDragoonsType == 3) || (towDragoonsType == 4)) {
                return patternTwoA;
            } else if ((towDragoonsType == 5) || (towDragoonsType == 6) || (towDragoonsType == 7) || (towDragoonsType == 8)) {
                return patternTwoB;
            }
        }

        return 0;
    }

    /**
     * 最近四列长度都为1
     *
     * @return 5，0为无匹配
     */
    private int detectPatternThree(ArrayList<RoadPoint> bigRoadDataList) {
        int size = history.size();
        if (size < 4) {
            return 0;
        }

        // Only history is consulted here, not the point list: the four most recent columns must
        // each hold exactly one counted result.
        if (history.get(size - 1) == 1
                && history.get(size - 2) == 1
                && history.get(size - 3) == 1
                && history.get(size - 4) == 1) {
            return patternThreeA;
        }

        return 0;
    }

    /**
     * 最近三列长度依次为4、1、4时，按最后一列对应点的类型给出结果
     *
     * @return 6或7，0为无匹配
     */
    private int detectPatternFour(ArrayList<RoadPoint> bigRoadDataList) {
        int size = this.history.size();
        if (size < 3) {
            return 0;
        }

        // Reading left to right, the last three columns must be 4, 1, 4; for example, history [2,
        // 4, 1, 4] matches.
        if (this.history.get(size - 1) != 4 || this.history.get(size - 3) != 4
                || this.history.get(size - 2) != 1) {
            return 0;
        }

        int piercerColumn = size - 1;
        int piercerType = 0;
        for (int i = 0; i < bigRoadDataList.size(); i++) {
            if (bigRoadDataList.get(i).getX() == piercerColumn) {
                piercerType = bigRoadDataList.get(i).getType();
                break;
            }
        }

        if ((piercerType == 1) || (piercerType == 2) || (piercerType == 3) || (piercerType == 4)) {
            return patternFourA;
        } else if ((piercerType == 5) || (piercerType == 6) || (piercerType == 7) || (piercerType == 8)) {
            return patternFourB;
        }

        return 0;
    }

    /**
     * 最近四列长度依次为2、3、2、3
     *
     * @return 8，0为无匹配
     */
    private int detectPatternFive(ArrayList<RoadPoint> bigRoadDataList) {
        int size = history.size();
        if (size < 4) {
            return 0;
        }

        // A history ending [.., 2, 3, 2, 3] matches; for example, [1, 2, 3, 2, 3] returns 8.
        if (history.get(size - 1) == 3
                && history.get(size - 2) == 2
                && history.get(size - 3) == 3
                && history.get(size - 4) == 2) {
            return patternFiveA;
        }

        return 0;
    }

    /**
     * 把原始结果转换为大路坐标列表，同时累计每列的个数
     *
     * @param dltData 大路原始数据
     */
    private ArrayList buildHistory(ArrayList<Integer> dltData) {
        ArrayList<RoadPoint> bigRoadDataList = new ArrayList<RoadPoint>(); ;
        // history is cleared even for null or empty input, so counts from an earlier call never
        // reach the detectors. The layout fields are reset only when there is data.
        history.clear();
        if (dltData != null && dltData.size() > 0) {

            // 重新计算前重置位置变量
            columnIndex = 0;
            // lastType is reset here, so the first result of a new call starts the first column.
            lastType = -1;
            runLength = -1;
            extraColumns = 0;

            // 初始化每列的行数限制，使每列的值全为最大值减1
            for (int i = 0; i < columnLimits.length; i++) {
                // Every column starts with a limit of maxRows - 1 = 99. Only the turn branch in
                // toRoadCell lowers the limit, and only for a column to the right.
                columnLimits[i] = maxRows - 1;
            }

            for (int i = 0; i < dltData.size(); i++) {
                // Results are converted in order because each toRoadCell call depends on lastType,
                // runLength and columnIndex as left by the previous result.
                bigRoadDataList.add(toRoadCell(dltData.get(i)));
            }
        }

        return bigRoadDataList;
    }

    /**
     * 把一个原始结果数字转换为大路上的点
     *
     * @param result 大路原始结果数字
     * @return 返回一个RoadPoint类对象，type为原始结果，无效结果时为0
     */
    private RoadPoint toRoadCell(int result) {
        // An invalid result keeps this default point and changes no layout state.
        RoadPoint roadCell = new RoadPoint(-1, -1, 0);

        // 当前值的类型
        int type = classifyResult(result);
        // 有效结果
        if (type > 0) {
            // 和局不计入列
            if (type != 3) {
                // 第一把或与上一把类型相同时留在当前列
                if (lastType == -1 || lastType == type) {
                    // 当前列已达到行数上限，向右拐
                    if (runLength == columnLimits[columnIndex]) {
                        // Reached when the current column is full. The point moves one column to
                        // the right per extra result while runLength stays at the limit row, and
                        // that column's limit becomes one row shorter; for example, with runLength
                        // 99 it becomes 98. history is still counted at columnIndex.
                        extraColumns++;
                        if (runLength > 0) {
                            columnLimits[columnIndex + extraColumns] = runLength - 1;
                        } else if (runLength == 0) {
                            columnLimits[columnIndex + extraColumns] = runLength;
                        }

                        lastType = type;
                        // The jump happens only when the current column's limit is 0. For example,
                        // with limit 0 and runLength 0, a same-type result sets the next column's
                        // limit to 0 and moves columnIndex there, so history starts a new count.
                        if (columnLimits[columnIndex] == 0) {
                            columnIndex += extraColumns;
                            runLength = 0;
                            extraColumns = 0;
                        }

                    } else {
                        // Same type with room left: the point goes one row down.
                        runLength = runLength + 1;
                        lastType = type;
                    }
                } else {
                    // A change of type always starts a new column at row 0 and drops any turn
                    // offset.
                    columnIndex++;
                    runLength = 0;
                    extraColumns = 0;
                    lastType = type;
                }

                // history gains an entry the first time a columnIndex is used. Ties (type 3) skip
                // this whole block, so they add no count and leave lastType unchanged.
                if (history.size() == columnIndex) {
                    history.add(0);
                }
                history.set(columnIndex, history.get(columnIndex) + 1);
            }

            // Position Cell
            roadCell.x = columnIndex + extraColumns;
            // A 9-12 result that comes before any other valid result gets y = -1, because
            // runLength is still -1.
            roadCell.y = runLength;
            // bitIndex maps results 1 to 12 onto 0 to 11.
            roadCell.bitIndex = result - 1;
            roadCell.tabX = columnIndex;
            // In the tab coordinates the turn offset is added to the row rather than the column.
            roadCell.tabY = runLength + extraColumns;
            roadCell.type = result;
        }

        return roadCell;
    }

    /**
     * 将结果转换为大路类型<br>
     *
     * @param result 大路原始结果
     * @return 5-8为1，1-4为2，9-12为3
     */
    private int classifyResult(int result) {
        // 5-8 map to 1 and 1-4 map to 2, which is the reverse of the raw-result order the
        // detectors test. Any value outside 1 to 12 gives 0 and is treated as invalid.
        switch (result) {
            case 5:
            case 6:
            case 7:
            case 8:
                return 1;
            case 1:
            case 2:
            case 3:
            case 4:
                return 2;
            case 9:
            case 10:
            case 11:
            case 12:
                return 3;
            default:
                break;
        }

        // 无效结果返回0
        return 0;
    }

}
