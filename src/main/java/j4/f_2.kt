package j4

class f_2 : e_2
