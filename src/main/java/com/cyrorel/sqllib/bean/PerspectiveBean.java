/*
 * Holds one perspective record as a mutable bean of thirty-five fields, each with a getter and a
 * setter. toString renders the bean as JSON through fastjson. The declared defaults give a bean
 * made with the no-argument constructor a full shape: several Strings start at "0", Icon at "1",
 * the rest at "", the two long times at -1 and the int fields at 0. Id, Id_Local and Route stay
 * null and so drop out of the JSON. The full constructor overwrites every one of these defaults
 * with its arguments.
 */
package com.cyrorel.sqllib.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class PerspectiveBean {
    /**
     * Type, Mid, Filter, GroupId, Sort, Availability, Status, Display and Cycle default to the
     * text "0", not to "" as UserId and Name do, so unset checks have to compare against that
     * string.
     */
    private String Type = "0";
    /**
     * Id and Id_Local have no initializer, so both start null. fastjson omits null values by
     * default, which leaves both keys out of toString output until they are set.
     */
    private Long Id;
    private String Id_Local;
    private String Mid = "0";
    private String UserId = "";
    private String Name = "";
    private String Mode = "";
    private String FocusId = "";
    private String FocusContextId = "";
    private String FocusFolderId = "";
    private String Filter = "0";
    private String GroupId = "0";
    private String Sort = "0";
    private String Availability = "0";
    private String Status = "0";
    private String EstimatedTime = "";
    private String Display = "0";
    private Long CreateTime = 0L;
    private String Cycle = "0";
    private String Review = "";
    private String FromAction = "";
    private String ActionId = "";
    /**
     * Icon is the only field defaulting to "1".
     */
    private String Icon = "1";
    private int Seq = 0;
    private String ifEdit = "";
    private String ifActive = "";
    private String Op = "";
    /**
     * Route has no initializer and stays null, unlike the neighbouring Op, which starts as "".
     */
    private String Route;
    private int Day = 0;
    /**
     * StartTime and DueTime are primitive longs starting at -1, so they can never be null and
     * always appear in the JSON, as -1 when unset. CreateTime, by contrast, is a Long starting at
     * 0.
     */
    private long StartTime = -1;
    private long DueTime = -1;
    /**
     * These primitive ints start at 0 and, having no null state, are always serialized.
     */
    private int Attatch = 0;
    private int Contact = 0;
    private int ProjectLogic = 0;
    private int ContextLogic = 0;

    /**
     * Keeps every declared default listed above.
     */
    public PerspectiveBean(){};

    /**
     * Takes one argument per field, starting Id, Id_Local, Type, which differs from the
     * declaration order where Type comes first. Long runs of String and int parameters mean a
     * transposed pair compiles without complaint. Passing null for a String replaces its default
     * and removes that key from the JSON.
     */
    public PerspectiveBean(Long Id, String Id_Local, String Type, String Mid, String UserId, String Name, String Mode,
                           String FocusId, String FocusContextId, String FocusFolderId, String Filter, String GroupId, String Sort,
                           String Availability, String Status, String EstimatedTime, String Display, Long CreateTime, String Cycle,
                           String Review, String FromAction, String ActionId, String Icon, int Seq, String ifEdit, String ifActive,
                           String Op, String Route, int Day, long StartTime, long DueTime, int Attatch, int Contact, int ProjectLogic,
                           int ContextLogic) {
        this.Id = Id;
        this.Id_Local = Id_Local;
        this.Type = Type;
        this.Mid = Mid;
        this.UserId = UserId;
        this.Name = Name;
        this.Mode = Mode;
        this.FocusId = FocusId;
        this.FocusContextId = FocusContextId;
        this.FocusFolderId = FocusFolderId;
        this.Filter = Filter;
        this.GroupId = GroupId;
        this.Sort = Sort;
        this.Availability = Availability;
        this.Status = Status;
        this.EstimatedTime = EstimatedTime;
        this.Display = Display;
        this.CreateTime = CreateTime;
        this.Cycle = Cycle;
        this.Review = Review;
        this.FromAction = FromAction;
        this.ActionId = ActionId;
        this.Icon = Icon;
        this.Seq = Seq;
        this.ifEdit = ifEdit;
        this.ifActive = ifActive;
        this.Op = Op;
        this.Route = Route;
        this.Day = Day;
        this.StartTime = StartTime;
        this.DueTime = DueTime;
        this.Attatch = Attatch;
        this.Contact = Contact;
        this.ProjectLogic = ProjectLogic;
        this.ContextLogic = ContextLogic;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Each annotated getter pins its JSON key to the capitalised field name; without the
     * annotation fastjson would use the getter-derived name, "id" here.
     */
    @JSONField(name = "Id")
    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    @JSONField(name = "Id_Local")
    public String getId_Local() {
        return Id_Local;
    }

    public void setId_Local(String id_Local) {
        this.Id_Local = id_Local;
    }

    @JSONField(name = "Type")
    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    @JSONField(name = "Mid")
    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        this.Mid = mid;
    }

    @JSONField(name = "UserId")
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "Mode")
    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    @JSONField(name = "FocusId")
    public String getFocusId() {
        return FocusId;
    }

    public void setFocusId(String FocusId) {
        this.FocusId = FocusId;
    }

    @JSONField(name = "FocusContextId")
    public String getFocusContextId() {
        return FocusContextId;
    }

    public void setFocusContextId(String FocusContextId) {
        this.FocusContextId = FocusContextId;
    }

    @JSONField(name = "Filter")
    public String getFilter() {
        return Filter;
    }

    public void setFilter(String Filter) {
        this.Filter = Filter;
    }

    @JSONField(name = "GroupId")
    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    @JSONField(name = "Sort")
    public String getSort() {
        return Sort;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    @JSONField(name = "Availability")
    public String getAvailability() {
        return Availability;
    }

    public void setAvailability(String Availability) {
        this.Availability = Availability;
    }

    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    @JSONField(name = "EstimatedTime")
    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String EstimatedTime) {
        this.EstimatedTime = EstimatedTime;
    }

    @JSONField(name = "Display")
    public String getDisplay() {
        return Display;
    }

    public void setDisplay(String Display) {
        this.Display = Display;
    }

    @JSONField(name = "CreateTime")
    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "Cycle")
    public String getCycle() {
        return Cycle;
    }

    public void setCycle(String Cycle) {
        this.Cycle = Cycle;
    }

    @JSONField(name = "Review")
    public String getReview() {
        return Review;
    }

    public void setReview(String Review) {
        this.Review = Review;
    }

    @JSONField(name = "FromAction")
    public String getFromAction() {
        return FromAction;
    }

    public void setFromAction(String FromAction) {
        this.FromAction = FromAction;
    }

    @JSONField(name = "ActionId")
    public String getActionId() {
        return ActionId;
    }

    public void setActionId(String ActionId) {
        this.ActionId = ActionId;
    }

    @JSONField(name = "Icon")
    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    @JSONField(name = "Seq")
    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    /**
     * Unannotated, so its JSON key comes from the getter name, which gives "ifEdit".
     */
    public String getIfEdit() {
        return ifEdit;
    }

    public void setIfEdit(String ifEdit) {
        this.ifEdit = ifEdit;
    }

    public String getIfActive() {
        return ifActive;
    }

    public void setIfActive(String ifActive) {
        this.ifActive = ifActive;
    }

    @JSONField(name = "Op")
    public String getOp() {
        return Op;
    }

    public void setOp(String Op) {
        this.Op = Op;
    }

    @JSONField(name = "FocusFolderId")
    public String getFocusFolderId() {
        return FocusFolderId;
    }

    /**
     * Assigns the field without this. because the parameter name differs in case from
     * FocusFolderId. Renaming the parameter to match the field would turn the line into a
     * self-assignment and leave the field unchanged.
     */
    public void setFocusFolderId(String focusFolderId) {
        FocusFolderId = focusFolderId;
    }

    @JSONField(name = "Route")
    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    @JSONField(name = "Day")
    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        this.Day = day;
    }

    @JSONField(name = "StartTime")
    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        this.StartTime = startTime;
    }

    @JSONField(name = "DueTime")
    public long getDueTime() {
        return DueTime;
    }

    /**
     * Same unqualified assignment as setFocusFolderId, relying on dueTime differing in case from
     * DueTime.
     */
    public void setDueTime(long dueTime) {
        DueTime = dueTime;
    }

    @JSONField(name = "Attatch")
    public int getAttatch() {
        return Attatch;
    }

    public void setAttatch(int Attatch) {
        this.Attatch = Attatch;
    }

    @JSONField(name = "Contact")
    public int getContact() {
        return Contact;
    }

    public void setContact(int Contact) {
        this.Contact = Contact;
    }

    @JSONField(name = "ProjectLogic")
    public int getProjectLogic() {
        return ProjectLogic;
    }

    /**
     * Relies on the same case difference between projectLogic and ProjectLogic.
     */
    public void setProjectLogic(int projectLogic) {
        ProjectLogic = projectLogic;
    }

    @JSONField(name = "ContextLogic")
    public int getContextLogic() {
        return ContextLogic;
    }

    /**
     * Likewise for contextLogic and ContextLogic.
     */
    public void setContextLogic(int contextLogic) {
        ContextLogic = contextLogic;
    }
}
