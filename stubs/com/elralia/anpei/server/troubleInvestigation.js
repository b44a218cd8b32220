// { "framework": "Vue" }
/* Replacement (placeholder) for the Weex bundle views/troubleInvestigation.js that the app prefetches: the real
   page is not available here, and the Weex engine is a stand-in that runs no JS. */
(function () {
    "use strict";
    var page = {type: "div", children: [{type: "text", attr: {value: "隐患排查"}}]};
    if (typeof module !== "undefined") module.exports = page;
})();
