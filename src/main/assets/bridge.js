// Fills the app name, company and QQ from the app's DuanZiObject bridge.
(function () {
    function fill(cls, value) {
        var els = document.getElementsByClassName(cls);
        for (var i = 0; i < els.length; i++) els[i].textContent = value || '';
    }
    if (window.DuanZiObject) {
        fill('app', DuanZiObject.getAppName());
        fill('company', DuanZiObject.getCompany());
        fill('qq', DuanZiObject.getKefuQQ());
    }
})();
